package roomguide;

import androidx.fragment.app.Fragment;

/**
 * A page the room guide can be shown on; it hands out its fragment.
 */
public interface RoomGuideTarget {
    Fragment getFragment();
}
