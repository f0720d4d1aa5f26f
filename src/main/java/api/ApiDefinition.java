package api;

public final class ApiDefinition {
    private ApiDefinition() {
    }

    /**
     * The client a legacy operation is executed on.
     */
    public interface Client {
    }
}
