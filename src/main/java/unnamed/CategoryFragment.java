package unnamed;

import android.os.Bundle;

/**
 * The videos of one folder, named by its bucket display name.
 */
public class CategoryFragment extends AllVideoFragment {

    public static CategoryFragment newInstance(String id) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }
}
