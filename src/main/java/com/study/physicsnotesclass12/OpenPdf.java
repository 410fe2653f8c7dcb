package com.study.physicsnotesclass12;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;

/**
 * Shows the notes PDF at the "filePath" extra, read from the assets, one page under the other,
 * with the "fileDisplayName" extra as the title.
 */
public class OpenPdf extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String filePath = getIntent().getStringExtra("filePath");
        setTitle(getIntent().getStringExtra("fileDisplayName"));

        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(pages);
        setContentView(scrollView);

        // pdfbox reads its font metrics from the assets, so it must know the context before loading.
        PDFBoxResourceLoader.init(getApplicationContext());
        try (PDDocument document = PDDocument.load(getAssets().open(filePath))) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                ImageView page = new ImageView(this);
                page.setAdjustViewBounds(true);
                page.setImageBitmap(renderer.renderImage(i));
                pages.addView(page);
            }
        } catch (IOException e) {
            Toast.makeText(this, "Cannot open " + filePath, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
