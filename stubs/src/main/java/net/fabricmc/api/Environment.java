package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Fabric Loader's marker of side-only code; the stand-in host runs both sides. */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
