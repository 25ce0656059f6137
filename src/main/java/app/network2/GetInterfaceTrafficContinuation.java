package app.network2;

/**
 * Suspended state of RouterRepository.getInterfaceTraffic; url keeps the address between
 * resumptions.
 */
public final class GetInterfaceTrafficContinuation extends b8.c_2 {
    public RouterRepository cachedOwner;
    public String url;
    public Object result;
    public int state;
    public final RouterRepository owner;

    public GetInterfaceTrafficContinuation(RouterRepository routerRepository, b8.c_2 continuation) {
        super(continuation);
        this.owner = routerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The null argument means the resumed call must use the saved url field.
        return this.owner.getInterfaceTraffic(null, this);
    }
}
