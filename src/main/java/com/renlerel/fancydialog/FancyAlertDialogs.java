/*
 * Builds a confirmation dialog in code and shows it. The Builder's chained setters only store
 * values, so their order does not matter; build reads them all at once. It stacks a coloured
 * header with the icon, a title, an HTML-parsed message and two equal-width buttons in a vertical
 * LinearLayout. It then shows the dialog and may play a pop animation. Each button runs its
 * listener, if one was set, and then dismisses the dialog.
 */
package com.renlerel.fancydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

/**
 * The app's confirmation dialog: a coloured header with an icon, then a title, an HTML message
 * (AppConfig.BR line breaks) and negative/positive buttons. Views are built in code.
 */
public class FancyAlertDialogs {

    /**
     * The defaults give a white header, empty title and message, a grey "Cancel" button, a
     * dark-grey "OK" button, no animation and a cancellable dialog.
     */
    public static class Builder {

        public Context CONTEXT;
        public int backgroundColor = Color.WHITE;
        public String title = "";
        public String message = "";
        public String negativeBtnText = "Cancel";
        public int negativeBtnBackground = Color.GRAY;
        public String positiveBtnText = "OK";
        public int positiveBtnBackground = Color.DKGRAY;
        /**
         * Null by default, and build then shows the dialog without any animation.
         */
        public Animation animation;
        public boolean cancellable = true;
        public Drawable icon;
        public Icon iconVisibility = Icon.Visible;
        public FancyAlertDialogListener positiveListener;
        public FancyAlertDialogListener negativeListener;

        public Builder(Context context) {
            CONTEXT = context;
        }

        /** A colour value (e.g. Color.parseColor), not a colour resource id. */
        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeBtnText(String negativeBtnText) {
            this.negativeBtnText = negativeBtnText;
            return this;
        }

        /** A colour value, not a colour resource id. */
        public Builder setNegativeBtnBackground(int negativeBtnBackground) {
            this.negativeBtnBackground = negativeBtnBackground;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        /** A colour value, not a colour resource id. */
        public Builder setPositiveBtnBackground(int positiveBtnBackground) {
            this.positiveBtnBackground = positiveBtnBackground;
            return this;
        }

        public Builder setAnimation(Animation animation) {
            this.animation = animation;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        /**
         * Sets both values together. Icon.Visible with a null drawable still leaves the icon
         * hidden in build.
         */
        public Builder setIcon(Drawable icon, Icon iconVisibility) {
            this.icon = icon;
            this.iconVisibility = iconVisibility;
            return this;
        }

        public Builder OnPositiveClicked(FancyAlertDialogListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder OnNegativeClicked(FancyAlertDialogListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /** Builds the dialog, shows it and returns it. */
        public Dialog build() {
            // Each call to build creates and shows a new Dialog from the Builder's current values.
            final Dialog dialog = new Dialog(CONTEXT);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // One flag controls both back-press cancel and outside-touch cancel, so
            // isCancellable(false) blocks both.
            dialog.setCancelable(cancellable);
            dialog.setCanceledOnTouchOutside(cancellable);
            // 16 dp in pixels. On a density-2.0 screen pad is 32, which makes the icon 128 px
            // square and each button margin 8 px.
            int pad = (int) (16 * CONTEXT.getResources().getDisplayMetrics().density);

            LinearLayout root = new LinearLayout(CONTEXT);
            root.setOrientation(LinearLayout.VERTICAL);
            // The root stays white; backgroundColor colours only the header.
            root.setBackgroundColor(Color.WHITE);

            LinearLayout header = new LinearLayout(CONTEXT);
            header.setGravity(Gravity.CENTER);
            header.setPadding(pad, pad, pad, pad);
            header.setBackgroundColor(backgroundColor);
            ImageView iconView = new ImageView(CONTEXT);
            iconView.setImageDrawable(icon);
            // Set to GONE, taking no space, unless the visibility is Visible and a drawable was
            // given.
            iconView.setVisibility(iconVisibility == Icon.Visible && icon != null ? View.VISIBLE : View.GONE);
            header.addView(iconView, new LinearLayout.LayoutParams(pad * 4, pad * 4));
            root.addView(header);

            TextView titleView = new TextView(CONTEXT);
            titleView.setText(title);
            titleView.setTextSize(20);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, pad / 2);
            root.addView(titleView);

            TextView messageView = new TextView(CONTEXT);
            // A null message becomes empty text. Legacy mode turns tags such as <br> into line
            // breaks.
            messageView.setText(HtmlCompat.fromHtml(message == null ? "" : message, HtmlCompat.FROM_HTML_MODE_LEGACY));
            messageView.setTextSize(16);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(pad, 0, pad, pad);
            root.addView(messageView);

            LinearLayout buttons = new LinearLayout(CONTEXT);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setPadding(pad / 2, 0, pad / 2, pad / 2);
            // Width 0 with weight 1 splits the row evenly between the two buttons, whatever their
            // text length.
            LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            half.setMargins(pad / 4, 0, pad / 4, 0);
            buttons.addView(button(dialog, negativeBtnText, negativeBtnBackground, negativeListener), half);
            // Gets its own copy of the same width, weight and margins. The negative button was
            // added first, so it sits on the left.
            buttons.addView(button(dialog, positiveBtnText, positiveBtnBackground, positiveListener),
                    new LinearLayout.LayoutParams(half));
            root.addView(buttons);

            dialog.setContentView(root);
            // getWindow may return null. The transparent window background leaves only the root's
            // white visible.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            if (animation == Animation.POP) {
                // Scales from 80% to full size around the view's own centre (pivot 0.5, 0.5) over
                // 200 ms.
                ScaleAnimation pop = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                        android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
                        android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
                pop.setDuration(200);
                root.startAnimation(pop);
            }
            return dialog;
        }

        /**
         * On click the listener runs first and the dismiss comes after. A null listener still
         * closes the dialog, but an exception thrown by the listener skips the dismiss.
         */
        private Button button(final Dialog dialog, String text, int background, final FancyAlertDialogListener listener) {
            Button button = new Button(CONTEXT);
            button.setText(text);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(background);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnClick();
                    }
                    dialog.dismiss();
                }
            });
            return button;
        }
    }
}
