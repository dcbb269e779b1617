package com.prironex.mountainphotoframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Makes a text image for the picture: typed text in a chosen font, text colour and background.
 */
public class TextOnPhoto extends Activity {

    TextView previewText;
    EditText inputText;
    /** The font files copied from assets/fonts; a font view's id is its index here. */
    String[] fontPaths;
    int selectedFont;
    /** True while the colour picker colours the text, false while it colours the background. */
    boolean textColorMode;
    int selectedColor = Color.BLACK;
    private PreferenceStore helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_text_on_photo);

        helper = new PreferenceStore(this);
        helper.prepare();
        previewText = (TextView) findViewById(R.id.preview_text);
        inputText = (EditText) findViewById(R.id.input_text);
        inputText.addTextChangedListener(new TextSyncWatcher(this));

        fontPaths = copyFonts();
        LinearLayout fontList = (LinearLayout) findViewById(R.id.font_list);
        for (int i = 0; i < fontPaths.length; i++) {
            TextView fontView = new TextView(this);
            fontView.setText("Abc");
            fontView.setTextSize(24);
            fontView.setPadding(16, 8, 16, 8);
            fontView.setTypeface(Typeface.createFromFile(fontPaths[i]));
            fontView.setId(i);
            fontView.setOnClickListener(new FontClickListener(this));
            fontList.addView(fontView);
        }
    }

    /** Copies the fonts in assets/fonts to the app's files folder and returns their paths. */
    private String[] copyFonts() {
        try {
            String[] names = getAssets().list("fonts");
            String[] paths = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                File file = new File(getFilesDir(), names[i]);
                try (InputStream in = getAssets().open("fonts/" + names[i]);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                paths[i] = file.getPath();
            }
            return paths;
        } catch (IOException e) {
            e.printStackTrace();
            return new String[0];
        }
    }

    public void clickTextColor(View view) {
        textColorMode = true;
        new AmbilWarnaDialog(this, selectedColor, new TextColorListener(this)).show();
    }

    public void clickBackground(View view) {
        textColorMode = false;
        new AmbilWarnaDialog(this, selectedColor, new TextColorListener(this)).show();
    }

    public void clickDone(View view) {
        new SaveTextTask(this, Photo_Paste_Screen.newProgressDialog(this, "Saving Text...")).execute();
    }

    /** The preview as it is shown; null while nothing is typed. */
    Bitmap getTextBitmap() {
        if (previewText.getText().length() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(previewText.getWidth(), previewText.getHeight(),
                Bitmap.Config.ARGB_8888);
        previewText.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Lets the helper run its pending action when it is ready. */
    void onScreenClosed() {
        if (helper.isReady()) {
            helper.perform();
        }
    }
}
