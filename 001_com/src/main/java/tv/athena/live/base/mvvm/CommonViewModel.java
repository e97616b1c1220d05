/*
 * Holds room and user values shared by components: a numeric sid, a business sid string, two media
 * stream ids, the room owner uid, the own uid, a nickname, and two broadcast-registration flags.
 * Most are LiveData fields, so callers can read them or observe changes. The nickname and
 * hasRegisterBroadcast are plain fields with no observers. clear resets the observable values and
 * the nickname.
 */
package tv.athena.live.base.mvvm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import tv.athena.live.utils.ALog;
import tv.athena.live.utils.ThreadSafeMutableLiveData;

public class CommonViewModel {
    private static final String TAG = "CommonViewModel";

    private MutableLiveData<Long> sid2 = new ThreadSafeMutableLiveData<>();
    private MutableLiveData<String> bzSid2 = new ThreadSafeMutableLiveData<>();
    private MutableLiveData<String> mediaStreamId2 = new ThreadSafeMutableLiveData<>();
    private MutableLiveData<String> mediaStreamId = new ThreadSafeMutableLiveData<>();
    private MutableLiveData<Long> roomOwnerUid = new ThreadSafeMutableLiveData<>();
    private MutableLiveData<Long> myUid = new ThreadSafeMutableLiveData<>();
    private String myNickName = null;

    /**
     * Plain field, and unlike the LiveData flag below, clear does not reset it.
     */
    private Boolean hasRegisterBroadcast = false;

    private MutableLiveData<Boolean> hasRegisterBroadcastByStreamRoomId = new ThreadSafeMutableLiveData<>();

    /**
     * Resets the numeric fields to -1, the string fields to empty and the flag to false through
     * postValue, while the setters use setValue. hasRegisterBroadcast keeps its value.
     */
    public void clear() {
        sid2.postValue(-1L);
        roomOwnerUid.postValue(-1L);
        myUid.postValue(-1L);
        myNickName = null;
        mediaStreamId2.postValue("");
        mediaStreamId.postValue("");
        bzSid2.postValue("");
        hasRegisterBroadcastByStreamRoomId.postValue(false);
    }

    @Deprecated
    public CommonViewModel setSid2(long sid) {
        ALog.info(TAG, "setSid(" + sid + ")");
        sid2.setValue(sid);
        return this;
    }

    /**
     * Returns null if no sid was ever set, unlike the uid getters, which substitute 0.
     */
    public Long getSid2() {
        return sid2.getValue();
    }

    /**
     * observe ties the observer to the owner's lifecycle, so it is removed when the owner is
     * destroyed. Observers added with observeSidForever stay until removeSidObserver is called.
     */
    public void observeSid(LifecycleOwner lifecycleOwner, Observer<Long> observer) {
        sid2.observe(lifecycleOwner, observer);
    }

    public void observeSidForever(Observer<Long> observer) {
        sid2.observeForever(observer);
    }

    public void removeSidObserver(Observer<Long> observer) {
        sid2.removeObserver(observer);
    }

    public CommonViewModel setMyNickName(String myNickName) {
        ALog.info(TAG, "setMyNickName " + myNickName);

        // Stored directly rather than in LiveData, so nothing is notified of the change.
        this.myNickName  = myNickName;
        return this;
    }

    public String getMyNickName() {
        return this.myNickName;
    }

    /**
     * Takes a boxed Long, so null may be stored, and the getter then reports 0.
     */
    public CommonViewModel setRoomOwnerUid(Long roomOwnerUid) {
        ALog.info(TAG, "setRoomOwnerUid " + roomOwnerUid);
        this.roomOwnerUid.setValue(roomOwnerUid);
        return this;
    }

    public long getRoomOwnerUid() {
        // Maps an unset or null value to 0, so a real 0 cannot be told apart from no value. After
        // clear the value read is -1 once the posted value arrives.
        return this.roomOwnerUid.getValue() == null ? 0 : this.roomOwnerUid.getValue();
    }

    public void observeRoomOwnerUid(LifecycleOwner lifecycleOwner, Observer<Long> observer) {
        this.roomOwnerUid.observe(lifecycleOwner, observer);
    }

    public CommonViewModel setMyUid(long myUid) {
        ALog.info(TAG, "setMyUid " + myUid);
        this.myUid.setValue(myUid);
        return this;
    }

    public Long getMyUid() {
        // Same null-to-0 mapping as getRoomOwnerUid, but the result is returned boxed.
        return this.myUid.getValue() == null ? 0 : this.myUid.getValue();
    }

    public void observeMyUid(LifecycleOwner lifecycleOwner, Observer<Long> observer) {
        this.myUid.observe(lifecycleOwner, observer);
    }

    public void observeMyUidForever(Observer<Long> observer) {
        this.myUid.observeForever(observer);
    }

    public void removeMyUidObserver(Observer<Long> observer) {
        this.myUid.removeObserver(observer);
    }

    public void setBzSid2(String bzSid) {
        ALog.info(TAG, "setBzSid(" + bzSid + ")");
        bzSid2.setValue(bzSid);
    }

    public String getBzSid2() {
        return bzSid2.getValue();
    }

    public void setMediaStreamId2(String streamId) {
        ALog.info(TAG, "setMediaStreamId(" + streamId + ")");
        mediaStreamId2.setValue(streamId);
    }

    public String getMediaStreamId2() {
        return mediaStreamId2.getValue();
    }

    public void setMediaStreamId(String streamId) {
        ALog.info(TAG, "setMediaStreamId(" + streamId + ")");
        mediaStreamId.setValue(streamId);
    }

    public String getMediaStreamId() {
        return mediaStreamId.getValue();
    }

    /**
     * As with the sid, a forever observer stays until it is removed with removeBzSidObserver.
     */
    public void observeBzSidForever(Observer<String> observer) {
        bzSid2.observeForever(observer);
    }

    public void removeBzSidObserver(Observer<String> observer) {
        bzSid2.removeObserver(observer);
    }

    public Boolean getHasRegisterBroadcast() {
        return hasRegisterBroadcast;
    }

    public void setHasRegisterBroadcast(Boolean hasRegisterBroadcast) {
        this.hasRegisterBroadcast = hasRegisterBroadcast;
    }

    public Boolean getHasRegisterBroadcastByStreamRoomId() {
        // May return null before any set or clear.
        return hasRegisterBroadcastByStreamRoomId.getValue();
    }

    public void observeHasRegisterBroadcastForever(Observer<Boolean> observer) {
        hasRegisterBroadcastByStreamRoomId.observeForever(observer);
    }

    public void removeHasRegisterBroadcastObserver(Observer<Boolean> observer) {
        hasRegisterBroadcastByStreamRoomId.removeObserver(observer);
    }

    public void setHasRegisterBroadcastByStreamRoomId(Boolean hasRegisterBroadcastByStreamRoomId) {
        ALog.info(TAG, "setHasRegisterBroadcastByStreamRoomId " + hasRegisterBroadcastByStreamRoomId);
        this.hasRegisterBroadcastByStreamRoomId.setValue(hasRegisterBroadcastByStreamRoomId);
    }
}
