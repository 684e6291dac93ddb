package androidx.savedstate.ktx;

/**
 * @hide
 */
@SuppressWarnings("ALL")
public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int view_tree_saved_state_registry_owner = 2131364646;
    }
}
