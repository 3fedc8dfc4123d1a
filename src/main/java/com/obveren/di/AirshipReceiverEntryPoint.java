/*
 * Declares one accessor that hands callers an InboxRepository instance.
 */
package com.obveren.di;

import com.obveren.inbox.repositories.InboxRepository;

public interface AirshipReceiverEntryPoint {
    InboxRepository inboxRepository();
}
