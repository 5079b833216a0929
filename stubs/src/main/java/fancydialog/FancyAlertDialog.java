/*
 * Stand-in for the FancyAlertDialog library: a confirmation dialog with an image, title, subtitle, body
 * and two coloured buttons, built through a Builder. Written for this project from the app's calls, not
 * the library's code.
 */
package fancydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class FancyAlertDialog extends Dialog {

    public interface OnPositiveClicked {
        void OnClick(View view, Dialog dialog);
    }

    public interface OnNegativeClicked {
        void OnClick(View view, Dialog dialog);
    }

    private FancyAlertDialog(final Builder builder) {
        super(builder.context);
        Context context = builder.context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        if (builder.imageDrawable != null) {
            ImageView image = new ImageView(context);
            image.setImageDrawable(builder.imageDrawable);
            root.addView(image, new LinearLayout.LayoutParams(pad * 4, pad * 4));
        }
        root.addView(text(context, builder.textTitle, 22));
        root.addView(text(context, builder.textSubTitle, 16));
        root.addView(text(context, builder.body, 16));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);

        Button negative = new Button(context);
        negative.setText(builder.negativeButtonText);
        if (builder.negativeColorRes != 0) {
            negative.setBackgroundColor(ContextCompat.getColor(context, builder.negativeColorRes));
            negative.setTextColor(Color.WHITE);
        }
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onNegativeClicked != null) {
                    builder.onNegativeClicked.OnClick(v, FancyAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        Button positive = new Button(context);
        positive.setText(builder.positiveButtonText);
        if (builder.positiveColorRes != 0) {
            positive.setBackgroundColor(ContextCompat.getColor(context, builder.positiveColorRes));
            positive.setTextColor(Color.WHITE);
        }
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onPositiveClicked != null) {
                    builder.onPositiveClicked.OnClick(v, FancyAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        half.setMargins(pad / 4, 0, pad / 4, 0);
        buttons.addView(negative, half);
        buttons.addView(positive, new LinearLayout.LayoutParams(half));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private static TextView text(Context context, String value, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public static class Builder {
        private final Context context;
        private Drawable imageDrawable;
        private String textTitle = "";
        private String textSubTitle = "";
        private String body = "";
        private int negativeColorRes;
        private int positiveColorRes;
        private String negativeButtonText = "Cancel";
        private String positiveButtonText = "OK";
        private OnNegativeClicked onNegativeClicked;
        private OnPositiveClicked onPositiveClicked;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImageDrawable(Drawable imageDrawable) {
            this.imageDrawable = imageDrawable;
            return this;
        }

        public Builder setTextTitle(String textTitle) {
            this.textTitle = textTitle;
            return this;
        }

        public Builder setTextSubTitle(String textSubTitle) {
            this.textSubTitle = textSubTitle;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        /** @param colorRes a colour resource id (R.color...), not a colour value */
        public Builder setNegativeColor(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setOnNegativeClicked(OnNegativeClicked onNegativeClicked) {
            this.onNegativeClicked = onNegativeClicked;
            return this;
        }

        /** @param colorRes a colour resource id (R.color...), not a colour value */
        public Builder setPositiveColor(int colorRes) {
            this.positiveColorRes = colorRes;
            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setOnPositiveClicked(OnPositiveClicked onPositiveClicked) {
            this.onPositiveClicked = onPositiveClicked;
            return this;
        }

        /** Builds the dialog without showing it. */
        public FancyAlertDialog build() {
            return new FancyAlertDialog(this);
        }
    }
}
