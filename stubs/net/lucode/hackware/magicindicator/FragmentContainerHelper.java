// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven here: the position of tab "index", or one imitated next to the last/first tab when index is outside the list.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class FragmentContainerHelper {
    public static PositionData getImitativePositionData(List<PositionData> list, int index) {
        if (index >= 0 && index <= list.size() - 1) {
            return list.get(index);
        }
        PositionData result = new PositionData();
        PositionData reference = index < 0 ? list.get(0) : list.get(list.size() - 1);
        int offset = index < 0 ? index : index - list.size() + 1;
        result.left = reference.left + offset * reference.width();
        result.right = reference.right + offset * reference.width();
        result.top = reference.top;
        result.bottom = reference.bottom;
        return result;
    }
}
