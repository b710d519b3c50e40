package solver;

import java.util.ArrayList;

/**
 * Base class of a row of a linear system.
 * <p>
 * The row equation is
 * <p>
 * variable = constant +/- others variables
 * <p>
 * each of the other variables is stored with the amount it is multiplied by.
 */
public class LinearRow implements LinearSystem.Row {

    /**
     * The variable defined by this row, in the form
     * v = x * v1 + y * v2, etc
     * <p>
     * where v is the variableDefined
     * v1, v2 ... are the variables used to build the new variable
     * x, y ... are the multiplying factor of each variable
     */
    public SolverVariable variable = null;
    public float constant = 0.0F;
    public ArrayList<SolverVariable> variableList = new ArrayList<>();
    public boolean isSimple = false;
    public RowVariables rowVariables;

    /**
     * Render the equation
     *
     * @return the equation in string form
     */
    @Override
    public String toString() {
        StringBuilder b
                = new StringBuilder((this.variable == null ? "0" : this.variable + "") + " = ");
        boolean addedVar = false;
        // The constant is printed only when it is nonzero, and it then counts as the first term
        // for the sign logic below.
        if (constant != 0) {
            b.append(constant);
            addedVar = true;
        }
        int count = rowVariables.getCurrentSize();
        for (int i = 0; i < count; i++) {
            SolverVariable v = rowVariables.getVariable(i);
            if (v == null) {
                continue;
            }
            float amount = rowVariables.getVariableValue(i);
            if (amount == 0) {
                continue;
            }
            String name = v.toString();

            // The first printed term gets no leading plus, and a negative first term is printed as
            // "- " with its magnitude.
            if (!addedVar) {
                if (amount < 0) {
                    b.append("- ");
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    b.append(" + ");
                } else {
                    b.append(" - ");
                    amount *= -1;
                }
            }

            // Amounts of exactly 1 print as the bare name. For example, constant 2, y at 1 and z
            // at -3 render as "x = 2.0 + y - 3.0 z".
            if (amount == 1) {
                b.append(name);
            } else {
                b.append(amount).append(" ").append(name);
            }
            addedVar = true;
        }
        // A row with no nonzero terms still renders a right-hand side.
        if (!addedVar) {
            b.append("0.0");
        }
        return b.toString();
    }

    /**
     * This constructor leaves rowVariables null, so it must be assigned before toString, isEmpty
     * or any builder or pivot method is called.
     */
    public LinearRow() {
    }

    public LinearRow(EventForwarder eventForwarder) {
        rowVariables = new ArrayRowVariables(this, eventForwarder);
    }

    @Override
    public SolverVariable pickPivot(boolean[] avoid) {
        return getPivotCandidate(avoid, null);
    }


    /**
     * Add a pair of error variables for the given strength, with amounts 1 and -1
     *
     * @param system   the system creating the error variables
     * @param strength the strength of the error variables
     * @return itself
     */
    public final LinearRow addSingleError(LinearSystem system, int strength) {
        // The pair has opposite signs, "ep" at +1 and "em" at -1, so together they let the row
        // move either way at the given strength.
        rowVariables.put(system.createErrorVariable(strength, "ep"), 1);
        rowVariables.put(system.createErrorVariable(strength, "em"), -1);
        return this;
    }

    /**
     * Set the equation with 4 variables
     *
     * @return itself
     */
    public final LinearRow addFourVariables(
            SolverVariable v1,
            SolverVariable v2,
            SolverVariable v3,
            SolverVariable v4,
            float amount) {
        // Encodes v2 - v1 + amount * (v3 - v4).
        rowVariables.put(v1, -1);
        rowVariables.put(v2, +1);
        rowVariables.put(v3, amount);
        rowVariables.put(v4, -amount);
        return this;
    }

    /**
     * Set the row to variableB - variableA + variableSlack, with the absolute
     * value of n as constant. All signs are flipped when n is negative.
     *
     * @param variableA     the first view (left)
     * @param variableB     the second view (right)
     * @param variableSlack the slack variable
     * @param n             the value of the constant
     * @return itself
     */
    public final LinearRow addGreaterThan(
            SolverVariable variableA,
            SolverVariable variableB,
            SolverVariable variableSlack,
            int n) {
        // A negative n is stored as its absolute value with every sign flipped, which is the same
        // row multiplied by -1. For example, n = -5 gives constant 5 with A at +1, B at -1 and the
        // slack at -1. An n of 0 leaves the constant unchanged.
        boolean negative = false;
        if (n != 0) {
            if (n < 0) {
                n *= -1;
                negative = true;
            }
            this.constant = n;
        }
        if (!negative) {
            rowVariables.put(variableA, -1f);
            rowVariables.put(variableB, 1);
            rowVariables.put(variableSlack, 1);
        } else {
            rowVariables.put(variableA, 1);
            rowVariables.put(variableB, -1);
            rowVariables.put(variableSlack, -1);
        }
        return this;
    }

    /**
     * Set the row to variableB - variableA - slack, with the absolute value of
     * penalty as constant. All signs are flipped when penalty is negative.
     *
     * @return itself
     */
    public final LinearRow addLowerThan(
            SolverVariable variableA,
            SolverVariable variableB,
            SolverVariable slack,
            int penalty

    ) {
        // Same sign rule as addGreaterThan, but the slack has the opposite sign.
        boolean added = false;
        if (penalty != 0) {
            if (penalty < 0) {
                penalty *= -1;
                added = true;
            }
            this.constant = penalty;
        }
        if (!added) {
            rowVariables.put(variableA, -1f);
            rowVariables.put(variableB, 1);
            rowVariables.put(slack, -1);
        } else {
            rowVariables.put(variableA, 1);
            rowVariables.put(variableB, -1);
            rowVariables.put(slack, 1);
        }
        return this;
    }

    /**
     * center the left and right position
     * Keep a ratio of 1
     *
     * @param xa     first variable (left)
     * @param xb     second variable (right)
     * @param xc     third variable to center on xa / xb (centered)
     * @param xd     fourth variable to center on xa / xb (centered)
     * @param margin extra margin
     * @return itself
     */
    public final LinearRow addCenteredEquation(
            SolverVariable xa,
            SolverVariable xb,
            SolverVariable xc,
            SolverVariable xd,
            float margin) {
        // Half the sum of xc and xd minus half the sum of xa and xb, minus margin, so the two
        // midpoints differ by margin.
        rowVariables.put(xc, 0.5f);
        rowVariables.put(xd, 0.5f);
        rowVariables.put(xa, -0.5f);
        rowVariables.put(xb, -0.5f);
        this.constant = -margin;
        return this;
    }

    /**
     * Return true if the row is empty
     *
     * @return true if empty
     */
    public boolean isEmpty() {
        // Empty only when all three hold. A row with a defining variable is never empty.
        return variable == null
                && constant == 0
                && rowVariables.getCurrentSize() == 0;
    }

    /**
     * Get the best current variable candidate for pivoting, ignoring a variable
     *
     * @param avoid   variables whose id is flagged here are skipped (may be null)
     * @param exclude a variable to skip
     * @return the variable of type 3 or 4 with the most negative amount, or null
     */
    public final SolverVariable getPivotCandidate(boolean[] avoid, SolverVariable exclude) {
        int len = rowVariables.getCurrentSize();
        SolverVariable pivot = null;
        float value = 0;
        for (int i = 0; i < len; i++) {
            float strength = rowVariables.getVariableValue(i);
            if (strength < 0) {
                SolverVariable v = rowVariables.getVariable(i);
                // The avoid array is indexed by variable id, so it must be longer than every id in
                // the row.
                if (avoid != null && avoid[v.id]) {
                    continue;
                }
                if (v == exclude) {
                    continue;
                }
                int type = v.type;
                // Only types 3 and 4 qualify. value starts at 0, so only a strictly negative
                // amount wins, and ties keep the earlier entry.
                if ((type == 3 || type == 4) && strength < value) {
                    value = strength;
                    pivot = v;
                }
            }
        }
        return pivot;
    }

    /**
     * Set the row in the context of a the given variable
     *
     * @param v the variable the row now defines
     */
    public final void setPivotVariable(SolverVariable v) {
        // The old defining variable moves into the expression at -1 and loses its definitionId, so
        // it is no longer marked as defined by this row.
        if (variable != null) {
            rowVariables.put(variable, -1);
            variable.definitionId = -1;
            variable = null;
        }
        // Solving for v means dividing the row by the negated amount of v. For example, v at 2
        // with constant 4 gives amount -2 and constant -2.
        float amount = rowVariables.remove(v, true) * -1;
        variable = v;
        // Dividing by 1 would change nothing.
        if (amount == 1) {
            return;
        }
        constant = constant / amount;
        rowVariables.divideByAmount(amount);
    }

    /**
     * Replace the given final variable by its computed value in this row
     *
     * @param A             the system the row belongs to
     * @param v             the variable to replace
     * @param doNotAddValue whether to also remove the variable from its definition
     */
    final public void substituteVariable(
            LinearSystem A,
            SolverVariable v,
            boolean doNotAddValue) {
        if (v == null || !v.isFinalValue) {
            return;
        }
        // The amount is read before removal, because the removal drops it. For example,
        // computedValue 3 at amount 2 adds 6 to the constant.
        float amount = rowVariables.get(v);
        constant = constant + (v.computedValue * amount);
        rowVariables.remove(v, doNotAddValue);
        if (doNotAddValue) {
            v.removeFromRow(this);
        }
        // With no variables left, the row is a constant only and is flagged simple on both the row
        // and the system.
        if (rowVariables.getCurrentSize() == 0) {
            this.isSimple = true;
            A.hasSimpleDefinition = true;
        }
    }

    /**
     * Update the Row result table from the input row
     *
     * @param system               the system the row belongs to
     * @param row                  the row to add to this row
     * @param removeFromDefinition Whether to remove the row variable once
     *                             added to this row.
     */
    public void updateFromRow(LinearSystem system, LinearRow row, boolean removeFromDefinition) {
        // use returns the amount of row's variable in this row, and row's constant is scaled by
        // it. For example, amount 2 and row constant 5 add 10.
        float amount = rowVariables.use(row, removeFromDefinition);
        constant += row.constant * amount;
        if (removeFromDefinition) {
            row.variable.removeFromRow(this);
        }
        // Unlike substituteVariable, a row here is marked simple only when it still defines a
        // variable.
        if (variable != null && rowVariables.getCurrentSize() == 0) {
            isSimple = true;
            system.hasSimpleDefinition = true;
        }
    }

    public interface RowVariables {

        public float getVariableValue(int i);

        public SolverVariable getVariable(int i);

        public int getCurrentSize();

        public float get(SolverVariable variable);

        public void put(SolverVariable variable, float value);

        public float remove(SolverVariable variable, boolean removeFromDefinition);

        public void divideByAmount(float value);

        public void add(SolverVariable variable, float value, boolean removeFromDefinition);

        void clear();

        float use(LinearRow row, boolean removeFromDefinition);

        public boolean contains(SolverVariable v);

        public void invert();
    }
}
