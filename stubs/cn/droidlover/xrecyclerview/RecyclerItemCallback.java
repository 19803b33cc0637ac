package cn.droidlover.xrecyclerview;

/**
 * Stand-in for XRecyclerView's item click callback (the library is not served). Subclasses override
 * onItemClick and call super.
 */
public abstract class RecyclerItemCallback<T, F> {

    /** tag tells apart several clickable parts of one row. */
    public void onItemClick(int position, T model, int tag, F holder) {
    }
}
