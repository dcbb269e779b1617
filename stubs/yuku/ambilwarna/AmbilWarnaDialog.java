/*
 * Stand-in for the AmbilWarna colour picker library (not on Maven Central): a small working
 * picker written for this project, with red, green and blue sliders over a preview of the colour.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private final AlertDialog dialog;
    private int color;

    public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
        this.color = color | 0xff000000;
        final View preview = new View(context);
        preview.setMinimumHeight(96);
        preview.setBackgroundColor(this.color);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(preview);
        final SeekBar[] sliders = new SeekBar[3];
        for (int i = 0; i < 3; i++) {
            sliders[i] = new SeekBar(context);
            sliders[i].setMax(255);
            sliders[i].setProgress((this.color >> (16 - 8 * i)) & 0xff);
            layout.addView(sliders[i]);
        }
        SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every slider move rebuilds the colour from the three channels at full opacity;
                // the library's dialog instead picks hue, saturation and value from a square and a
                // hue bar.
                AmbilWarnaDialog.this.color = Color.rgb(sliders[0].getProgress(),
                        sliders[1].getProgress(), sliders[2].getProgress());
                preview.setBackgroundColor(AmbilWarnaDialog.this.color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (SeekBar slider : sliders) {
            slider.setOnSeekBarChangeListener(change);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, this.color))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
                .setOnCancelListener(d -> listener.onCancel(this))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
