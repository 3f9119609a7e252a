/*
 * Ties HelpdeskComponent to SupportFunction under the SnKey value helpdesk, the only support
 * binding declared here.
 */
package com.fensavik.authorize.di.module;

import com.fensavik.authorize.di.annotations.SnKey;
import com.fensavik.authorize.support.SupportFunction;
import com.fensavik.authorize.support.component.HelpdeskComponent;

public abstract class SupportBindingsModule {

    @SnKey("helpdesk")
    public abstract SupportFunction bindHelpdesk(HelpdeskComponent component);

}
