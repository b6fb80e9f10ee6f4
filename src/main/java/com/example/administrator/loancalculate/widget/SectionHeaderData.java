/*
 * Turns per-section row counts into start positions, so a list can map between sections and rows
 * for fast scrolling.
 */
package com.example.administrator.loancalculate.widget;

import android.widget.SectionIndexer;

import java.util.Arrays;

/**
 * 分组标题索引：sections 为标题，counts 为每组条数
 */
public class SectionHeaderData implements SectionIndexer {
    private final String[] sections;
    private final int[] positions;

    public SectionHeaderData(String[] sections, int[] counts) {
        this.sections = sections;
        this.positions = new int[counts.length];
        int position = 0;
        // Each start is the running total of the earlier counts: counts {3, 2, 4} give positions
        // {0, 3, 5}.
        for (int i = 0; i < counts.length; i++) {
            positions[i] = position;
            position += counts[i];
        }
    }

    @Override
    public String[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= sections.length) {
            return -1;
        }
        return positions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        if (sections.length == 0) {
            return -1;
        }
        int index = Arrays.binarySearch(positions, position);
        // A miss returns minus the insertion point minus one, so -index - 2 is the section that
        // starts before the position. With {0, 3, 5}, position 4 gives -3, which maps to 1. A
        // negative position maps to 0.
        return index >= 0 ? index : Math.max(0, -index - 2);
    }
}
