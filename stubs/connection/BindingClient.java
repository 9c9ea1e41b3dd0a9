// Stand-in for Play Core's service binding client: the lock and the sources of requests not yet completed.
package connection;

import java.util.ArrayList;
import java.util.List;

public class BindingClient {
    public final Object lock = new Object();
    public final List pendingSources = new ArrayList();
}
