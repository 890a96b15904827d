// Stand-in of the host (Forge's registries), not the real class: posted on each mod bus when the registries open.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
