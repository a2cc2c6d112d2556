package app.resource;

/**
 * 资源封装接口
 */
public interface ResourceHolder<T> {

    int getSize();

    T get();

    void recycle();
}
