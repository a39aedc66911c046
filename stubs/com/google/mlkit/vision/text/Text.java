// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition*), which no registry here
// serves: the text read from a picture, in blocks (paragraphs) of lines.
package com.google.mlkit.vision.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Text {
    private final String text;
    private final List<TextBlock> textBlocks;

    public Text(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = Collections.unmodifiableList(textBlocks);
    }

    /** Blocks are separated by blank lines, lines by line breaks. */
    static Text fromPlainText(String plain) {
        List<TextBlock> blocks = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        // Blocks here come from splitting Tesseract's plain output at blank lines, with each line
        // trimmed and empty lines dropped. ML Kit instead groups its blocks by where the text sits
        // in the picture.
        for (String paragraph : plain.trim().split("\\n\\s*\\n")) {
            List<Line> lines = new ArrayList<>();
            for (String line : paragraph.split("\\n")) {
                if (!line.trim().isEmpty()) lines.add(new Line(line.trim()));
            }
            if (lines.isEmpty()) continue;
            StringBuilder blockText = new StringBuilder();
            for (Line line : lines) {
                if (blockText.length() > 0) blockText.append('\n');
                blockText.append(line.getText());
            }
            if (all.length() > 0) all.append('\n');
            all.append(blockText);
            blocks.add(new TextBlock(blockText.toString(), lines));
        }
        return new Text(all.toString(), blocks);
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final String text;
        private final List<Line> lines;

        public TextBlock(String text, List<Line> lines) {
            this.text = text;
            this.lines = Collections.unmodifiableList(lines);
        }

        public String getText() {
            return text;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final String text;

        public Line(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
