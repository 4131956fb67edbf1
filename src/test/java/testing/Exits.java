package testing;

import java.security.Permission;

/** Follows a call that ends the process: the exit is stopped and its status given back. */
public final class Exits {

    public static int status(Runnable call) {
        SecurityManager previous = System.getSecurityManager();
        // Only exiting is refused; its status travels as the exception's message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException(String.valueOf(status));
            }

            // All else passes, so the previous manager can be restored.
            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            call.run();
            // -1 means the call returned without exiting.
            return -1;
        } catch (SecurityException e) {
            return Integer.parseInt(e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
