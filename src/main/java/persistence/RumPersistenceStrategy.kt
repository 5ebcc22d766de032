/*
 * Configures file persistence for RumEvent records by building every collaborator of the generic
 * FilePersistenceStrategy. A FileOrchestrator gets the consent manager, pending and granted RUM
 * directories under storageDir, a FileMoverHandler wrapping the mover, and the executor.
 * RumEventSerializer supplies serialization, and the writer, logger and config pass through
 * unchanged.
 */
package persistence

import app.consent2.ConsentManager
import rum.RumEventSerializer
import model.RumEvent
import java.io.File
import java.util.concurrent.ExecutorService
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
internal class RumPersistenceStrategy(
    storageDir: File,
    consentProvider: ConsentManager,
    executorService: ExecutorService,
    fileWriter: FileWriter<ByteArray>,
    fileMover: FileMover,
    internalLogger: InternalLogger,
    filePersistenceConfig: FilePersistenceConfig
) : FilePersistenceStrategy<RumEvent>(
    FileOrchestrator(
        consentProvider,
        PersistenceDirectory(
            StorageDirectories.pendingRumDir(storageDir),
            internalLogger
        ),
        PersistenceDirectory(
            StorageDirectories.grantedRumDir(storageDir),
            internalLogger
        ),
        FileMoverHandler(
            fileMover,
            internalLogger
        ),
        executorService,
        internalLogger
    ),
    RumEventSerializer(),
    fileWriter,
    internalLogger,
    filePersistenceConfig
)
