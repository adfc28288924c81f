package com.quanolin.vtble.factory;

import com.quanolin.vtble.model.CommandRequest;
import com.quanolin.vtble.model.UserProfile;

/**
 * Evaluates a connected scale's final frame at once; the type is the scale's protocol (1002 for
 * the fat scale).
 */
public final class CommandFactory {

    private final int type;

    private CommandFactory(int type) {
        this.type = type;
    }

    public static CommandFactory create(int type) {
        return new CommandFactory(type);
    }

    /**
     * The result JSON, as CommandRequest.getResult describes it.
     */
    public String calculate(UserProfile profile, float weight, double impedance, int precision, String extra) {
        return new CommandRequest(type, profile, weight, impedance, precision, extra).getResult();
    }
}
