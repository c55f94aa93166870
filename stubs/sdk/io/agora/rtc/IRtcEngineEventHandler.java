// Stand-in for the Agora RTC SDK's IRtcEngineEventHandler: engine events (the plain engine sends none).
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
}
