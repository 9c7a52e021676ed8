/*
 * Integer resource ID of an XML resource that lists provider paths.
 */
package cn.lorlano.http;

public final class R$xml {
    public static final int util_code_provider_paths = 2131886082;
}
