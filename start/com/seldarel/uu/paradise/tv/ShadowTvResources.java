// The start's TV for Robolectric: a box with a remote opens its screens out of touch mode, so the
// framework setting config_defaultInTouchMode answers false, as a TV's does; every other value is
// the real one. Registered for the start and the tests in robolectric.properties.
package com.seldarel.uu.paradise.tv;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Extending ShadowResources keeps Robolectric's other Resources shadow methods; only getBoolean is
 * replaced.
 */
@Implements(Resources.class)
public class ShadowTvResources extends ShadowResources {

	@RealObject
	private Resources realResources;

	@Implementation
	protected boolean getBoolean(int id) {
		// The framework's internal R, which is reachable here because Robolectric runs against the
		// full Android framework classes.
		if (id == com.android.internal.R.bool.config_defaultInTouchMode) {
			return false;
		}
		// The reflector calls the real Resources.getBoolean; calling realResources.getBoolean
		// directly would come back into this shadow and recurse without end.
		return reflector(ResourcesReflector.class, realResources).getBoolean(id);
	}

	@ForType(Resources.class)
	interface ResourcesReflector {
		@Direct
		boolean getBoolean(int id);
	}
}
