/*
 * Stands in for AndroidTagView's TagView (co.lujun.androidtagview), which no registry serves: one rounded tag
 * in a TagContainerLayout, and the listener interface the app implements.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);
    }

    private final String mOriginText;

    public TagView(Context context, String text) {
        super(context);
        mOriginText = text == null ? "" : text;
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        float density = context.getResources().getDisplayMetrics().density;
        setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
        setText(mOriginText);
    }

    /** The full text the tag was made from (the shown text may be shortened). */
    public String getOriginText() {
        return mOriginText;
    }

    void applyStyle(int maxLength, int backgroundColor, int borderColor, float borderWidth, float radius,
                    int textColor) {
        setText(maxLength > 0 && mOriginText.length() > maxLength
                ? mOriginText.substring(0, maxLength) + "..." : mOriginText);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(radius);
        background.setStroke((int) borderWidth, borderColor);
        setBackground(background);
        setTextColor(textColor);
    }
}
