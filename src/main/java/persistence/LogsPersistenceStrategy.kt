/*
 * Configures file persistence for NetworkInfo records by building every collaborator of the
 * generic FilePersistenceStrategy. A FileOrchestrator receives the consent manager, pending and
 * granted network-info directories under storageDir, a FileMoverHandler wrapping the mover, and
 * the executor. NetworkInfoSerializer supplies serialization, while the writer, logger and config
 * pass through unchanged.
 */
package persistence

import app.consent2.ConsentManager
import model.NetworkInfo
import java.io.File
import java.util.concurrent.ExecutorService
import network2.NetworkInfoSerializer
import files.FileMover
import files.FilePersistenceConfig
import files.FileWriter
import orchestration.FileMoverHandler
import orchestration.FileOrchestrator
import strategy.FilePersistenceStrategy
import strategy.PersistenceDirectory
import logging.InternalLogger

/**
 * It has no body, so all storage behaviour comes from FilePersistenceStrategy.
 */
internal class LogsPersistenceStrategy(
    storageDir: File,
    consentProvider: ConsentManager,
    executorService: ExecutorService,
    fileWriter: FileWriter<ByteArray>,
    fileMover: FileMover,
    internalLogger: InternalLogger,
    filePersistenceConfig: FilePersistenceConfig
) : FilePersistenceStrategy<NetworkInfo>(
    FileOrchestrator(
        consentProvider,
        PersistenceDirectory(
            StorageDirectories.pendingNetworkInfoDir(storageDir),
            internalLogger
        ),
        PersistenceDirectory(
            StorageDirectories.grantedNetworkInfoDir(storageDir),
            internalLogger
        ),
        FileMoverHandler(
            fileMover,
            internalLogger
        ),
        executorService,
        internalLogger
    ),
    NetworkInfoSerializer(),
    fileWriter,
    internalLogger,
    filePersistenceConfig
)
