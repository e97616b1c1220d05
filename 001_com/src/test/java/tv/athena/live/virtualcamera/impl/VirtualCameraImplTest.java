/*
 * Checks that VirtualCameraImpl refuses to start or send until its engine is created, and refuses
 * again after the camera is destroyed.
 */
package tv.athena.live.virtualcamera.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.live.virtualcamera.VirtualCameraParams;

@RunWith(RobolectricTestRunner.class)
public class VirtualCameraImplTest {

    @Test
    public void cameraCannotStartBeforeItsEngineIsCreated() {
        VirtualCameraComponent component = new VirtualCameraComponent();
        VirtualCameraViewModel viewModel = component.onCreateViewModel();
        VirtualCameraImpl api = new VirtualCameraImpl(viewModel);
        VirtualCameraParams params = new VirtualCameraParams();

        // Before the engine exists, both start and send return null instead of a result code.
        assertNull(api.startVirtualCamera(params));
        assertNull(api.sendVirtualCameraMessage(1, new byte[]{1}, 1));

        // Creates the engine with the test application context and sample ids, so that start can
        // succeed.
        api.createEngineAndStartEventCallback(RuntimeEnvironment.getApplication(), "app", "did", params);
        // With an engine, start returns 0.
        assertEquals(Integer.valueOf(0), api.startVirtualCamera(params));
        api.destroyVirtualCamera();
        // destroyVirtualCamera puts the impl back into the no-engine state.
        assertNull(api.startVirtualCamera(params));
    }
}
