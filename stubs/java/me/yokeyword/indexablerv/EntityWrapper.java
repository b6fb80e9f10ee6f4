// Stand-in for IndexableRecyclerView 1.3 (not served): one entry of the indexed list with its index title.
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {

    private final T data;
    private final String indexTitle;
    private final int originalPosition;

    EntityWrapper(T data, String indexTitle, int originalPosition) {
        this.data = data;
        this.indexTitle = indexTitle;
        this.originalPosition = originalPosition;
    }

    T getData() {
        return data;
    }

    String getIndexTitle() {
        return indexTitle;
    }

    int getOriginalPosition() {
        return originalPosition;
    }
}
