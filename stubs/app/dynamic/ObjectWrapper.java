// Stand-in for the Play services dynamic library's IObjectWrapper; written from its callers here.
package app.dynamic;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
