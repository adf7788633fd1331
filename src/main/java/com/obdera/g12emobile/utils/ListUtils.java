package com.obdera.g12emobile.utils;

import com.obdera.g12emobile.mine.myresandfav.viewmodel.KnowledgePointItemViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List helpers for the rows of a bound list.
 */
public class ListUtils {

    /**
     * Moves the row at from to position to; out-of-range positions leave the list unchanged.
     */
    public static <T> void move(List<T> list, int from, int to) {
        if (from < 0 || to < 0 || from >= list.size() || to >= list.size()) {
            return;
        }
        Collections.swap(list, from, to);
    }

    /**
     * The knowledge-point rows whose point is selected.
     */
    public static <T> List<T> getSelectedItems(List<T> list) {
        List<T> selected = new ArrayList<>();
        for (T item : list) {
            if (item instanceof KnowledgePointItemViewModel
                    && Boolean.TRUE.equals(((KnowledgePointItemViewModel) item).getKnowledgePoint().isSelected().get())) {
                selected.add(item);
            }
        }
        return selected;
    }

    public static <T> void removeItems(List<T> list, List<T> items) {
        for (T item : items) {
            list.remove(item);
        }
    }
}
