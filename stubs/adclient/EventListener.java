// Stand-in for the Play services ads library's IAppEventListener; written from its callers here.
package adclient;

import android.os.IInterface;

public interface EventListener extends IInterface {
}
