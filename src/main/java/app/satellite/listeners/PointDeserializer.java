/*
 * Stateless singleton that parses a two-number JSON value into a scaled ScaleXY point; it also
 * maps mode codes and implements ChoiceListener with empty callbacks.
 */
package app.satellite.listeners;

import app.satellite.converters.ResultConverter;
import app.satellite.callbacks.ChoiceListener;
import internal.Bridge;
import json.JsonReader;
import json.JsonReaderException;
import model.ScaleXY;

public final class PointDeserializer implements ChoiceListener, ResultConverter {

    public static final PointDeserializer INSTANCE = new PointDeserializer();
    public static final Bridge bridge = new Bridge(1);

    /**
     * Maps 0 to 1, 1 to 2 and 1000 to 1001; any other input, including negatives, gives 0.
     */
    public static int toModeCode(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 1000:
                return 1001;
            default:
                return 0;
        }
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public Object convert(JsonReader jsonReader, float v) throws JsonReaderException {
        int peekToken = jsonReader.peek();
        boolean isArray = peekToken == 1;
        // When peek returns 1, the pair is read between beginArray and endArray; otherwise the two
        // numbers are read directly.
        if (isArray) {
            jsonReader.beginArray();
        }

        float firstValue = (float) jsonReader.nextDouble();
        float secondValue = (float) jsonReader.nextDouble();

        // Values after the second number are skipped so endArray finds the array's end.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }

        if (isArray) {
            jsonReader.endArray();
        }

        // Inputs are percentages of v: [50, 25] with v = 2 gives (1.0, 0.5).
        float xValue = (firstValue / 100.0F) * v;
        float yValue = (secondValue / 100.0F) * v;

        return new ScaleXY(xValue, yValue);
    }
}
