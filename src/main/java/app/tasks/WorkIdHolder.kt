/*
 * Wraps a single WorkId so it can be passed as one task argument.
 */
package app.tasks

import app.workmodel.WorkId

class WorkIdHolder(val workId: WorkId)
