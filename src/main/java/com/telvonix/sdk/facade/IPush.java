/*
 * Declares push account, alias and tag management; tag methods take varargs, so zero tags
 * compiles.
 */
package com.telvonix.sdk.facade;

public interface IPush extends IFacade {

    void setPushAccount(final String account);

    boolean addAlias(final String alias);

    boolean addTags(final String... tags);

    boolean removeAlias(final String alias);

    boolean removeTags(final String... tags);
}
