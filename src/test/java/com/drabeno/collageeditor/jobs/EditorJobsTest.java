/*
 * Opens the editor through Host with 1, 2, 5 and 16 pictures. Each time it checks that the canvas
 * holds that many images and, by comparing preview URLs, that it uses the first layout
 * CollageBuilder gives for that count.
 */
package com.drabeno.collageeditor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabeno.collageeditor.collage.CollageActivity;
import com.drabeno.collageeditor.collage.TemplateView;
import com.drabeno.collageeditor.model.layout.CollageBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    @Test
    public void editorOpensWithTheDefaultLayoutOfTheCount() throws Exception {
        List<String> uris = Host.pictures(16);
        // The 16 pictures are made once, and each case takes the first n of them.
        for (int n : new int[]{1, 2, 5, 16}) {
            CollageActivity editor = Host.editor(uris.subList(0, n));
            TemplateView canvas = Host.canvas(editor);
            assertEquals(n, canvas.imageCount);
            assertEquals(new CollageBuilder(editor, n).getCollage(0).getPreviewUrl(), canvas.layoutInfo.getPreviewUrl());
            assertTrue(canvas.layoutInfo.getItems().size() >= 1);
        }
    }
}
