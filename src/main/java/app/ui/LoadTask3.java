/*
 * Runs one step of an asset load and skips it if the state is cancelled. On the first pass it
 * resolves the file, then asks the loader for dependencies. If there are any, it registers each
 * new one with the manager under the manager's lock and returns without loading. If there are
 * none, or the dependencies are already loaded, it calls loadAsync and marks the state
 * asyncLoaded.
 */
package app.ui;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class LoadTask3 implements Callable {
	
	public final LoadState state;

	public LoadTask3(LoadState state) {

		this.state = state;
		
	}

	@Override
	public final Object call() {
		
		LoadState state1;
		
		if (!(state1 = state).cancelled) {
			
			final AsyncLoader loader = (AsyncLoader) (state1.loader);
			
			DependencyProvider resolver;
			
			if (!state1.dependenciesLoaded) {

				resolver = state1.loader;

				// The resolved file is cached on the request, so each branch resolves it at most
				// once.
				if (state1.request.file == null) {
					
					state1.request.file = resolver.resolve(state1.request.fileName);
					
				}

				if ((state1.dependencies = loader.getDependencies(state1.request.fileName,
						state1.request.file, state1.request.params)) != null) {
				
					// Duplicates are removed before registration, so each dependency is added once
					// per call.
					LoadState.removeDuplicates(state1.dependencies);

					LoadManager manager = state1.manager;
					
					Bag deps = state1.dependencies;

					String parentName = state1.request.fileName;
					
					synchronized (manager) {

						final ObjectMap seen = manager.seenNames;

						BagIterator it = deps.iterator();

						while (it.hasNext()) {

							AssetDependency dependency = (AssetDependency) it.next();

							// seen is emptied at the end of every batch, so this check only skips
							// names met earlier in the same locked pass.
							if (seen.indexOf(dependency.fileName) >= 0) {
								continue;
							}

							seen.add(dependency.fileName);

							manager.addDependency(parentName, dependency);

						}

						// shrink the set of seen names back to a small capacity
						int capacity = ObjectMap.capacityFor(32, seen.loadFactor);

						if (seen.table.length <= capacity) {
							
							if (seen.size != 0) {
								
								seen.size = 0;

								Arrays.fill(seen.table, null);

							}

						} else {

							seen.size = 0;

							seen.resize(capacity);

						}

						// Returning here leaves asyncLoaded false, and the file itself is not
						// loaded in this call.
						return null;

					}
					
				}
				
				resolver = state1.loader;

				if (state1.request.file == null) {
					
					state1.request.file = resolver.resolve(state1.request.fileName);
					
				}

				loader.loadAsync(state1.manager, state1.request.fileName,
						state1.request.file, state1.request.params);
				
			} else {

				resolver = state1.loader;

				if (state1.request.file == null) {
					
					state1.request.file = resolver.resolve(state1.request.fileName);
					
				}

				loader.loadAsync(state1.manager, state1.request.fileName,
						state1.request.file, state1.request.params);

			}

			// Set only after loadAsync returns, so an exception from loadAsync leaves it false.
			state1.asyncLoaded = true;
			
		}

		return null;

	}

}
