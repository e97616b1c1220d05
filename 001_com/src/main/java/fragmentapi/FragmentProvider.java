package fragmentapi;

import androidx.fragment.app.Fragment;

/**
 * A page that hands out its fragment and can reload its content.
 */
public interface FragmentProvider {
    Fragment getFragment();

    void refreshPage();
}
