// Stand-in for PermissionsDispatcher's PermissionRequest: a pending request the user may go on with or drop.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
