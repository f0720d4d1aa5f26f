package apiinternal;

public interface ConnectionCallbacks {
}
