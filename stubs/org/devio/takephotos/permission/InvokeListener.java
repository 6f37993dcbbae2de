// Replacement for TakePhoto (org.devio.takephotos): asked before each pick whether it may go ahead.
package org.devio.takephotos.permission;

import org.devio.takephotos.model.InvokeParam;

public interface InvokeListener {
    /** WAIT holds the call back until the permission answer; any other type lets it run. */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
