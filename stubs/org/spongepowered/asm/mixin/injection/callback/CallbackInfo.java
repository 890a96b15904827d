// Stand-in of the host (Mixin), not the real class.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private final String id;

    public CallbackInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
