package apiinternal;

public interface OnConnectionFailedListener {
}
