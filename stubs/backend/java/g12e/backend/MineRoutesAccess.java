// Part of the backend stand-in (see Backend): read access for tests to what MineRoutes keeps.
package g12e.backend;

import java.util.ArrayList;
import java.util.List;

public final class MineRoutesAccess {

    private MineRoutesAccess() {
    }

    /** The knowledge groups the user has now. */
    public static List<?> groups(State state, String userNo) {
        return MineRoutes.data(state).groups.getOrDefault(userNo, new ArrayList<>());
    }
}
