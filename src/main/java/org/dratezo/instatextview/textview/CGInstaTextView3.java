/*
 * Inflates the text editor into itself each time it is opened and removes it on cancel or done.
 * Its font row and the rendering both read the static typeface list, so setTfList must be called
 * before an editor opens. editing and fontIndex are the state that showEditor and the font taps
 * leave for done. done draws the trimmed text to a bitmap, adds it through ShowTextStickerView or
 * replaces the sticker being edited, then reports to FinishAddTextCall.
 */
package org.dratezo.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabeno.collageeditor.R;

import java.util.List;

import org.dratezo.lib.sticker.core.Sticker;

/**
 * The text tool: an editor over the canvas with a text field, the fonts of {@link #getTfList()},
 * done and cancel. Done draws the text in the chosen font and puts it on the sticker canvas as a
 * sticker, or redraws the text sticker being edited.
 */
public class CGInstaTextView3 extends FrameLayout {

    /**
     * onAddTextFinished gets the newly created sticker; onEditTextFinished gets the same sticker
     * object that was passed to showEditor.
     */
    public interface FinishAddTextCall {
        void onAddTextFinished(Sticker sticker);

        void onEditTextFinished(Sticker sticker);
    }

    /**
     * Static, so every instance shares it; showEditor and done index it without a null check.
     */
    private static List<Typeface> tfList;

    private final ShowTextStickerView showTextView = new ShowTextStickerView(this);
    private FinishAddTextCall finishAddTextCall;
    /**
     * Null while a new text is being written; done uses it to choose between replacing and adding.
     */
    private Sticker editing;
    /**
     * Index into tfList, used both to draw the text and to store it with the sticker.
     */
    private int fontIndex;

    public CGInstaTextView3(Context context) {
        this(context, null);
    }

    public CGInstaTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static List<Typeface> getTfList() {
        return tfList;
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    public ShowTextStickerView getShowTextView() {
        return showTextView;
    }

    public void setFinishAddTextCall(FinishAddTextCall call) {
        finishAddTextCall = call;
    }

    /** Opens the editor for a new text. */
    public void showAddText() {
        showEditor(null, "", 0);
    }

    /** Opens the editor on the text and font of a text sticker, or of a new text when null. */
    void showEditor(Sticker sticker, String text, int font) {
        editing = sticker;
        // Clears any earlier editor so that repeated opens do not stack layouts.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.insta_text_editor, this, true);
        final EditText input = findViewById(R.id.text_input);
        input.setText(text);
        final LinearLayout fonts = findViewById(R.id.text_fonts);
        for (int i = 0; i < tfList.size(); i++) {
            // The index is copied into a final local so that each font item selects its own font
            // when tapped.
            final int index = i;
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.insta_text_font_item, fonts, false);
            item.setTypeface(tfList.get(i));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFont(fonts, index);
                }
            });
            fonts.addView(item);
        }
        // Marks the starting font, which is 0 for a new text.
        selectFont(fonts, font);
        findViewById(R.id.text_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAllViews();
            }
        });
        findViewById(R.id.text_done).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor closes before done runs, so it closes even when the text is empty.
                removeAllViews();
                // Trimming makes text with only spaces count as empty.
                done(input.getText().toString().trim());
            }
        });
    }

    private void selectFont(LinearLayout fonts, int index) {
        fontIndex = index;
        for (int i = 0; i < fonts.getChildCount(); i++) {
            // Only the tapped child is selected, which drives its selected-state look.
            fonts.getChildAt(i).setSelected(i == index);
        }
    }

    /** An empty text changes nothing. */
    private void done(String text) {
        if (text.isEmpty()) {
            return;
        }
        Bitmap bitmap = drawText(text, tfList.get(fontIndex));
        if (editing == null) {
            Sticker sticker = showTextView.addText(bitmap, text, fontIndex);
            if (finishAddTextCall != null) {
                finishAddTextCall.onAddTextFinished(sticker);
            }
        } else {
            showTextView.replaceText(editing, bitmap, text, fontIndex);
            if (finishAddTextCall != null) {
                finishAddTextCall.onEditTextFinished(editing);
            }
        }
    }

    /** The text on one line in the typeface, at the size of {@link InstaTextConfig}. */
    private Bitmap drawText(String text, Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(InstaTextConfig.getTextSize());
        paint.setColor(getResources().getColor(R.color.insta_text_color));
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The 4 px padding on every side leaves room for the shadow, which has radius 2 and offset
        // 1, 1.
        int pad = 4;
        // Width is ceil(text width) + 8 and height is ceil(descent - ascent) + 8; text 100.3 wide
        // with descent - ascent 37.5 gives a 109 x 46 bitmap.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 2 * pad,
                (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * pad, Bitmap.Config.ARGB_8888);
        // ascent is negative, so pad - ascent is the baseline that puts the top of the ascent at
        // pad: an ascent of -28 gives baseline y = 32.
        new Canvas(bitmap).drawText(text, pad, pad - metrics.ascent, paint);
        return bitmap;
    }
}
