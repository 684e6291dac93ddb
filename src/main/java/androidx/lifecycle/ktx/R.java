package androidx.lifecycle.ktx;

/**
 * @hide
 */
@SuppressWarnings("ALL")
public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int view_tree_lifecycle_owner = 2131364645;
    }
}
