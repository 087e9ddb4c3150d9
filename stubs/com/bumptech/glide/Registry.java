// Stand-in for Glide's Registry: the ModelLoaderFactories registered for model classes.
package com.bumptech.glide;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    private static final class Entry {
        final Class<?> modelClass;
        final Class<?> dataClass;
        final ModelLoaderFactory<?, ?> factory;

        Entry(Class<?> modelClass, Class<?> dataClass, ModelLoaderFactory<?, ?> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private final MultiModelLoaderFactory multiFactory = new MultiModelLoaderFactory();

    /** Registers factory to load models of modelClass into data of dataClass, after those already registered. */
    public synchronized <Model, Data> Registry append(Class<Model> modelClass, Class<Data> dataClass,
            ModelLoaderFactory<Model, Data> factory) {
        entries.add(new Entry(modelClass, dataClass, factory));
        return this;
    }

    /** Builds, in registration order, every registered loader that handles model; empty if none does. */
    @SuppressWarnings("unchecked")
    public synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(Model model) {
        List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
        for (Entry entry : entries) {
            if (!entry.modelClass.isInstance(model)) {
                continue;
            }
            ModelLoader<Model, ?> loader = (ModelLoader<Model, ?>) entry.factory.build(multiFactory);
            if (loader != null && loader.handles(model)) {
                loaders.add(loader);
            }
        }
        // An empty list is returned here; the library's Registry throws
        // NoModelLoaderAvailableException instead.
        return loaders;
    }
}
