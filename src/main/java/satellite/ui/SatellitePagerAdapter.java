/*
 * Supplies the pages of a ViewPager, one per entry in iconIds. Each page is a freshly inflated
 * viewpager_items layout whose icon is loaded with Glide from the resource id at that position,
 * and whose description is an HTML string chosen by position and converted by toSpanned. The
 * page's root view is both added to the container and returned as the page key, which is what
 * isViewFromObject compares and destroyItem removes. The context must be an Activity, since it is
 * cast for both inflation and Glide.
 */
package satellite.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.lantevo.satellitedirector.satfinder.satellitelocator.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SatellitePagerAdapter extends PagerAdapter {
    public final Context context;
    /**
     * Drawable resource ids, one per page; the array length sets the page count.
     */
    public final Integer[] iconIds;

    public SatellitePagerAdapter(Context context, Integer[] iconIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.iconIds = iconIds;
    }

    @Override
    public int getCount() {
        return iconIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object any) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(any, "any");
        // Works because instantiateItem returns the page's root view as its key object, so the key
        // and the displayed view are the same View.
        return Intrinsics.areEqual(view, (View) any);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "view");
        // Removes the same root view that instantiateItem added, as the key object is that view.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Throws ClassCastException if the context is not an Activity.
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        // Inflated without a parent; the root joins the container only through addView below.
        View viewItem = layoutInflater.inflate(R.layout.viewpager_items, (ViewGroup) null, false);
        // Look up every child view of the page; the last id tried is reported when one is missing
        int missingId = R.id.container;
        if ((FrameLayout) ViewBindings.findChildViewById(viewItem, R.id.container) != null) {
            missingId = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(viewItem, R.id.desc);
            if (desc != null) {
                missingId = R.id.icon;
                ImageView icon = ViewBindings.findChildViewById(viewItem, R.id.icon);
                if (icon != null) {
                    // The cast assumes the layout's root is a ConstraintLayout.
                    ConstraintLayout root = (ConstraintLayout) viewItem;
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    Activity activity = (Activity) context;
                    Objects.requireNonNull(activity,
                            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    // The position indexes iconIds directly, so the page at position 2 shows the
                    // icon id stored at index 2.
                    Integer iconId = iconIds[position];
                    // The icon's signature combines the app version key with the current night mode
                    Glide.with(activity).load(iconId).signature(AndroidResourceSignature.obtain(context)).into(icon);
                    // Positions 0 to 6 each pick their own description string, for example
                    // position 3 shows Method_1; any higher position leaves the description text
                    // as inflated from the layout.
                    switch (position) {
                        case 0:
                            String string = context.getString(R.string.HomeScreen);
                            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.HomeScreen)");
                            desc.setText(toSpanned(string));
                            break;
                        case 1:
                            String string2 = context.getString(R.string.Satelllite_Activity);
                            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.Satelllite_Activity)");
                            desc.setText(toSpanned(string2));
                            break;
                        case 2:
                            String string3 = context.getString(R.string.List_Activity);
                            Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.List_Activity)");
                            desc.setText(toSpanned(string3));
                            break;
                        case 3:
                            String string4 = context.getString(R.string.Method_1);
                            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.Method_1)");
                            desc.setText(toSpanned(string4));
                            break;
                        case 4:
                            String string5 = context.getString(R.string.Method_2);
                            Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.Method_2)");
                            desc.setText(toSpanned(string5));
                            break;
                        case 5:
                            String string6 = context.getString(R.string.countries_list);
                            Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.string.countries_list)");
                            desc.setText(toSpanned(string6));
                            break;
                        case 6:
                            String string7 = context.getString(R.string.biss_keys);
                            Intrinsics.checkNotNullExpressionValue(string7, "context.getString(R.string.biss_keys)");
                            desc.setText(toSpanned(string7));
                            break;
                    }
                    // The root is added before being returned, so the pager gets a key that is
                    // already in the container.
                    container.addView((View) root);
                    return root;
                }
            }
        }
        // Example: when container and desc exist but icon does not, missingId is icon, and the
        // message names that resource.
        String resourceName = viewItem.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Parses text as HTML into styled text; from API 24 the flags overload is used with value 63,
     * and older versions fall back to the single-argument form, which is the only one they offer.
     */
    public Spanned toSpanned(String text) {
        if (Build.VERSION.SDK_INT >= 24) {
            Spanned fromHtml = Html.fromHtml(text, 63);
            Intrinsics.checkNotNullExpressionValue(fromHtml, "{\n            Html.fromH\u2026L_MODE_COMPACT)\n        }");
            return fromHtml;
        }
        Spanned fromHtml2 = Html.fromHtml(text);
        Intrinsics.checkNotNullExpressionValue(fromHtml2, "{\n            Html.fromHtml(text)\n        }");
        return fromHtml2;
    }
}
