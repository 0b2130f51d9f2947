// Stand-in for the androidx data-binding compiler: run before compiling as a single-file program,
//   java stubs/databinding/DataBindingGen.java <res dir> <java src dir> <out java dir> <out res dir>
// It copies the resources, turning each data-binding layout (root element <layout>) into a plain
// layout the way the real compiler does (<layout> and <data> taken off, the root view tagged
// "layout/<name>_0", the parents of included data-binding layouts tagged "binding_N"), and
// writes for each such layout the XxxBinding / XxxBindingImpl pair, the BR classes,
// com.lw.baselibrary.DataBinderMapperImpl, the empty base-adapters mapper and the root
// androidx.databinding.DataBinderMapperImpl. A class that the java source dir already holds is not
// written: the hand-written one wins. Layouts named by com.alnoren.meta.DataBinderMapperImpl belong
// to com.alnoren.meta; any other data-binding layout to the base library com.lw.baselibrary.
// The layouts declare no variables and no binding expressions: variables are not read, and an
// expression stops the build.
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DataBindingGen {
    static final String META = "com.alnoren.meta";
    static final String BASE = "com.lw.baselibrary";
    /** BR ids fixed by com.alnoren.meta.DataBinderMapperImpl's InnerBrLookup; further names follow. */
    static final String[] FIXED_BR = {"itemEventHandler", "model", "viewHolder"};

    /** A view (or included layout) that the binding holds. */
    static class Target {
        String viewType;      // fully qualified class, or the included binding's class
        String id;            // resource id name, or null
        boolean tagged;       // root, or holds included layouts
        String includeLayout; // the included data-binding layout, or null
        int index = -1;
        Element element;
        Target parent;        // nearest enclosing target that is tagged
        final List<Target> includes = new ArrayList<>();
        String fieldName() { return id == null ? null : camel(id); }
    }

    static class LayoutInfo {
        String name;
        String pkg;                  // com.alnoren.meta or com.lw.baselibrary
        Element root;
        final List<Target> targets = new ArrayList<>();
        int count;
    }

    static Set<String> dbLayouts = new TreeSet<>();
    static Map<String, LayoutInfo> infos = new TreeMap<>();
    static Set<String> metaLayouts = new TreeSet<>();
    static Path javaSrc;

    public static void main(String[] a) throws Exception {
        Path res = Paths.get(a[0]);
        javaSrc = Paths.get(a[1]);
        Path outJava = Paths.get(a[2]);
        Path outRes = Paths.get(a[3]);
        Path mapper = javaSrc.resolve("com/alnoren/meta/DataBinderMapperImpl.java");
        if (Files.exists(mapper)) {
            Matcher m = Pattern.compile("R\\.layout\\.(\\w+)").matcher(Files.readString(mapper));
            while (m.find()) {
                metaLayouts.add(m.group(1));
            }
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        DocumentBuilder db = f.newDocumentBuilder();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.sorted().collect(Collectors.toList());
        }
        // first pass: which layouts are data-binding layouts
        Map<Path, Document> layoutDocs = new TreeMap<>();
        for (Path p : files) {
            if (isLayoutXml(res, p)) {
                Document d = db.parse(p.toFile());
                if ("layout".equals(d.getDocumentElement().getTagName())) {
                    layoutDocs.put(p, d);
                    dbLayouts.add(layoutName(p));
                }
            }
        }
        for (Path p : files) {
            Path t = outRes.resolve(res.relativize(p).toString());
            if (Files.isDirectory(p)) {
                Files.createDirectories(t);
            } else if (layoutDocs.containsKey(p)) {
                boolean primary = p.getParent().getFileName().toString().equals("layout");
                LayoutInfo info = process(layoutDocs.get(p), layoutName(p));
                // Only one binding is generated for each layout name: the one from the plain
                // layout folder when there is one, else the first qualified folder in sorted
                // order. Every variant is still rewritten, with its root tagged layout/<name>_0.
                // The data-binding compiler instead writes a separate Impl class for each
                // configuration and tags each root with its own folder, such as
                // layout-land/<name>_0.
                if (primary || !infos.containsKey(info.name)) {
                    infos.put(info.name, info);
                }
                Files.writeString(t, serialize(info.root), StandardCharsets.UTF_8);
            } else {
                Files.copy(p, t);
            }
        }
        // Both BR classes get the same three fixed names, whatever the layouts hold. The
        // data-binding compiler instead gives each module an id for every variable and bindable
        // property that it and its dependencies declare.
        List<String> br = List.of(FIXED_BR);
        for (LayoutInfo info : infos.values()) {
            String cls = pascal(info.name) + "Binding";
            write(outJava, info.pkg + ".databinding", cls, bindingClass(info, cls));
            write(outJava, info.pkg + ".databinding", cls + "Impl", implClass(info, cls));
        }
        write(outJava, META, "BR", brClass(META, br));
        write(outJava, BASE, "BR", brClass(BASE, br));
        List<String> baseLayouts = infos.values().stream().filter(i -> i.pkg.equals(BASE))
                .map(i -> i.name).collect(Collectors.toList());
        write(outJava, BASE, "DataBinderMapperImpl", mapperClass(BASE, baseLayouts, br));
        write(outJava, "androidx.databinding.library.baseAdapters", "DataBinderMapperImpl",
                emptyMapperClass());
        write(outJava, "androidx.databinding", "DataBinderMapperImpl", rootMapperClass());
    }

    static boolean isLayoutXml(Path res, Path p) {
        if (!Files.isRegularFile(p) || !p.toString().endsWith(".xml")) {
            return false;
        }
        Path rel = res.relativize(p);
        return rel.getNameCount() == 2 && rel.getName(0).toString().matches("layout(-.*)?");
    }

    static String layoutName(Path p) {
        String n = p.getFileName().toString();
        return n.substring(0, n.length() - 4);
    }

    static void write(Path outJava, String pkg, String cls, String text) throws Exception {
        String rel = pkg.replace('.', '/') + "/" + cls + ".java";
        if (Files.exists(javaSrc.resolve(rel))) {
            return; // the hand-written class wins
        }
        Path t = outJava.resolve(rel);
        Files.createDirectories(t.getParent());
        Files.writeString(t, text, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- layout processing

    static LayoutInfo process(Document doc, String name) {
        LayoutInfo info = new LayoutInfo();
        info.name = name;
        info.pkg = metaLayouts.contains(name) ? META : BASE;
        Element layout = doc.getDocumentElement();
        Element root = null;
        for (Node n = layout.getFirstChild(); n != null && root == null; n = n.getNextSibling()) {
            if (n instanceof Element && !((Element) n).getTagName().equals("data")) {
                root = (Element) n;
            }
        }
        if (root == null) {
            throw new IllegalStateException("layout " + name + " has no root view");
        }
        // keep the namespace declarations of <layout> valid on the new root
        NamedNodeMap la = layout.getAttributes();
        for (int i = 0; i < la.getLength(); i++) {
            Attr at = (Attr) la.item(i);
            if (at.getName().startsWith("xmlns") && !root.hasAttribute(at.getName())) {
                root.setAttribute(at.getName(), at.getValue());
            }
        }
        info.root = root;
        // collect targets in document order
        List<Target> all = new ArrayList<>();
        collect(root, null, true, all);
        // parents of included data-binding layouts need a tag
        for (Target t : all) {
            if (t.includeLayout != null && t.parent != null) {
                t.parent.tagged = true;
            }
        }
        int next = 1;
        for (Target t : all) {
            if (t.element == root) {
                t.index = 0;
            }
        }
        for (Target t : all) {
            if (t.tagged && t.index < 0) {
                t.index = next++;
            }
        }
        for (Target t : all) {
            if (t.includeLayout != null) {
                t.index = next++;
            }
        }
        for (Target t : all) {
            if (t.index < 0 && t.id != null) {
                t.index = next++;
            }
        }
        for (Target t : all) {
            if (t.index >= 0) {
                info.targets.add(t);
                if (t.element == root) {
                    t.element.setAttribute("android:tag", "layout/" + name + "_0");
                } else if (t.tagged) {
                    t.element.setAttribute("android:tag", "binding_" + t.index);
                }
            }
        }
        info.count = next;
        return info;
    }

    static final Set<String> NOT_VIEWS = Set.of("requestFocus", "tag", "merge", "fragment");

    static void collect(Element e, Target parent, boolean isRoot, List<Target> all) {
        String tagName = e.getTagName();
        if (NOT_VIEWS.contains(tagName) && !isRoot) {
            return;
        }
        Target t = new Target();
        t.element = e;
        t.tagged = isRoot;
        t.id = idName(e.getAttribute("android:id"));
        if (tagName.equals("include")) {
            String l = e.getAttribute("layout");
            String inc = l.startsWith("@layout/") ? l.substring(8) : null;
            if (inc != null && dbLayouts.contains(inc) && t.id != null) {
                t.includeLayout = inc;
                t.viewType = (metaLayouts.contains(inc) ? META : BASE) + ".databinding."
                        + pascal(inc) + "Binding";
            } else {
                t.viewType = "android.view.View";
            }
        } else {
            t.viewType = viewClass(e);
        }
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            String v = ((Attr) attrs.item(i)).getValue().trim();
            if (v.startsWith("@{") || v.startsWith("@={")) {
                throw new IllegalStateException("binding expressions are not supported: " + tagName);
            }
        }
        t.parent = parent;
        all.add(t);
        if (t.includeLayout == null && !tagName.equals("include")) {
            for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                if (c instanceof Element) {
                    collect((Element) c, t, false, all);
                }
            }
        }
    }

    static String idName(String id) {
        if (id == null || id.isEmpty() || id.startsWith("@android:")) {
            return null;
        }
        int slash = id.indexOf('/');
        return slash < 0 ? null : id.substring(slash + 1);
    }

    static String viewClass(Element e) {
        String n = e.getTagName();
        if (n.equals("view") && e.hasAttribute("class")) {
            n = e.getAttribute("class");
        }
        if (n.contains(".")) {
            return n;
        }
        switch (n) {
            case "View":
            case "ViewStub":
            case "SurfaceView":
            case "TextureView":
                return "android.view." + n;
            case "WebView":
                return "android.webkit.WebView";
            default:
                return "android.widget." + n;
        }
    }

    static String serialize(Element root) throws Exception {
        Transformer tr = TransformerFactory.newInstance().newTransformer();
        tr.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        tr.transform(new DOMSource(root), new StreamResult(w));
        return w.toString() + "\n";
    }

    // ---------------------------------------------------------------- names

    static String camel(String id) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char c : id.toCharArray()) {
            if (!Character.isJavaIdentifierPart(c) || c == '_') {
                up = sb.length() > 0;
                continue;
            }
            sb.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        if (sb.length() > 0) {
            sb.setCharAt(0, Character.toLowerCase(sb.charAt(0)));
        }
        return sb.toString();
    }

    static String pascal(String name) {
        String c = camel(name);
        return Character.toUpperCase(c.charAt(0)) + c.substring(1);
    }

    static String hex(int bit) {
        return "0x" + Long.toHexString(1L << bit) + "L";
    }

    /** Fields of the Binding class: targets with ids, sorted by field name. */
    static List<Target> fields(LayoutInfo info) {
        return info.targets.stream().filter(t -> t.id != null)
                .sorted((x, y) -> x.fieldName().compareTo(y.fieldName()))
                .collect(Collectors.toList());
    }

    static List<Target> includes(LayoutInfo info) {
        return info.targets.stream().filter(t -> t.includeLayout != null).collect(Collectors.toList());
    }

    static String ref(Target t) {
        return t.id != null ? t.fieldName() : "mboundView" + t.index;
    }

    // ---------------------------------------------------------------- Binding

    static String bindingClass(LayoutInfo info, String cls) {
        String r = info.pkg + ".R";
        String lay = r + ".layout." + info.name;
        StringBuilder s = new StringBuilder();
        s.append("package ").append(info.pkg).append(".databinding;\n\n");
        s.append("import android.view.LayoutInflater;\n");
        s.append("import android.view.View;\n");
        s.append("import android.view.ViewGroup;\n\n");
        s.append("import androidx.annotation.NonNull;\n");
        s.append("import androidx.annotation.Nullable;\n");
        s.append("import androidx.databinding.DataBindingUtil;\n");
        s.append("import androidx.databinding.ViewDataBinding;\n\n");
        s.append("// Generated by stubs/databinding/DataBindingGen.java from layout ").append(info.name)
                .append(".\n");
        s.append("public abstract class ").append(cls).append(" extends ViewDataBinding {\n");
        List<Target> fields = fields(info);
        for (Target t : fields) {
            s.append("  @NonNull\n  public final ").append(t.viewType).append(' ')
                    .append(t.fieldName()).append(";\n\n");
        }
        s.append("  protected ").append(cls)
                .append("(Object _bindingComponent, View _root, int _localFieldCount");
        for (Target t : fields) {
            s.append(",\n      ").append(t.viewType).append(' ').append(t.fieldName());
        }
        s.append(") {\n    super(_bindingComponent, _root, _localFieldCount);\n");
        for (Target t : fields) {
            s.append("    this.").append(t.fieldName()).append(" = ").append(t.fieldName()).append(";\n");
            if (t.includeLayout != null) {
                s.append("    setContainedBinding(this.").append(t.fieldName()).append(");\n");
            }
        }
        s.append("  }\n\n");
        s.append("  @NonNull\n  public static ").append(cls)
                .append(" inflate(@NonNull LayoutInflater inflater,\n      @Nullable ViewGroup root, boolean attachToRoot) {\n")
                .append("    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());\n  }\n\n");
        s.append("  @NonNull\n  public static ").append(cls)
                .append(" inflate(@NonNull LayoutInflater inflater,\n      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {\n")
                .append("    return ViewDataBinding.<").append(cls).append(">inflateInternal(inflater, ")
                .append(lay).append(", root, attachToRoot, component);\n  }\n\n");
        s.append("  @NonNull\n  public static ").append(cls)
                .append(" inflate(@NonNull LayoutInflater inflater) {\n")
                .append("    return inflate(inflater, DataBindingUtil.getDefaultComponent());\n  }\n\n");
        s.append("  @NonNull\n  public static ").append(cls)
                .append(" inflate(@NonNull LayoutInflater inflater,\n      @Nullable Object component) {\n")
                .append("    return ViewDataBinding.<").append(cls).append(">inflateInternal(inflater, ")
                .append(lay).append(", null, false, component);\n  }\n\n");
        s.append("  public static ").append(cls).append(" bind(@NonNull View view) {\n")
                .append("    return bind(view, DataBindingUtil.getDefaultComponent());\n  }\n\n");
        s.append("  public static ").append(cls)
                .append(" bind(@NonNull View view, @Nullable Object component) {\n")
                .append("    return (").append(cls).append(")bind(component, view, ").append(lay)
                .append(");\n  }\n}\n");
        return s.toString();
    }

    // ---------------------------------------------------------------- Impl

    static String implClass(LayoutInfo info, String cls) {
        String r = info.pkg + ".R";
        String brc = info.pkg + ".BR";
        List<Target> incs = includes(info);
        // flags: one per include, then the whole layout
        int allFlag = incs.size();
        if (allFlag > 62) {
            throw new IllegalStateException("too many includes in " + info.name);
        }
        StringBuilder s = new StringBuilder();
        s.append("package ").append(info.pkg).append(".databinding;\n\n");
        s.append("import android.util.SparseIntArray;\n");
        s.append("import android.view.View;\n\n");
        s.append("import androidx.annotation.NonNull;\n");
        s.append("import androidx.annotation.Nullable;\n");
        s.append("import androidx.databinding.ViewDataBinding;\n\n");
        s.append("// Generated by stubs/databinding/DataBindingGen.java from layout ").append(info.name)
                .append(".\n");
        s.append("public class ").append(cls).append("Impl extends ").append(cls).append(" {\n\n");
        s.append("    @Nullable\n    private static final ViewDataBinding.IncludedLayouts sIncludes;\n");
        s.append("    @Nullable\n    private static final SparseIntArray sViewsWithIds;\n");
        s.append("    static {\n");
        // includes grouped by their tagged parent, in document order
        Map<Integer, List<Target>> byParent = new TreeMap<>();
        for (Target t : incs) {
            byParent.computeIfAbsent(t.parent.index, k -> new ArrayList<>()).add(t);
        }
        if (byParent.isEmpty()) {
            s.append("        sIncludes = null;\n");
        } else {
            s.append("        sIncludes = new ViewDataBinding.IncludedLayouts(").append(info.count).append(");\n");
            for (Map.Entry<Integer, List<Target>> e : byParent.entrySet()) {
                List<Target> l = e.getValue();
                s.append("        sIncludes.setIncludes(").append(e.getKey()).append(",\n            new String[] {")
                        .append(l.stream().map(t -> "\"" + t.includeLayout + "\"").collect(Collectors.joining(", ")))
                        .append("},\n            new int[] {")
                        .append(l.stream().map(t -> String.valueOf(t.index)).collect(Collectors.joining(", ")))
                        .append("},\n            new int[] {")
                        .append(l.stream().map(t -> r + ".layout." + t.includeLayout).collect(Collectors.joining(", ")))
                        .append("});\n");
            }
        }
        List<Target> idOnly = info.targets.stream().filter(t -> !t.tagged && t.includeLayout == null)
                .collect(Collectors.toList());
        if (idOnly.isEmpty()) {
            s.append("        sViewsWithIds = null;\n");
        } else {
            s.append("        sViewsWithIds = new SparseIntArray();\n");
            for (Target t : idOnly) {
                s.append("        sViewsWithIds.put(").append(r).append(".id.").append(t.id).append(", ")
                        .append(t.index).append(");\n");
            }
        }
        s.append("    }\n");
        List<Target> tagged = info.targets.stream().filter(t -> t.tagged).collect(Collectors.toList());
        for (Target t : tagged) {
            if (t.id == null) {
                s.append("    @NonNull\n    private final ").append(t.viewType).append(" mboundView")
                        .append(t.index).append(";\n");
            }
        }
        s.append("\n    public ").append(cls).append("Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {\n")
                .append("        this(bindingComponent, root, mapBindings(bindingComponent, root, ").append(info.count)
                .append(", sIncludes, sViewsWithIds));\n    }\n");
        s.append("    private ").append(cls).append("Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {\n");
        s.append("        super(bindingComponent, root, ").append(incs.size());
        for (Target t : fields(info)) {
            s.append("\n            , (").append(t.viewType).append(") bindings[").append(t.index).append("]");
        }
        s.append("\n            );\n");
        for (Target t : tagged) {
            if (t.id == null) {
                s.append("        this.mboundView").append(t.index).append(" = (").append(t.viewType)
                        .append(") bindings[").append(t.index).append("];\n");
            }
            s.append("        this.").append(ref(t)).append(".setTag(null);\n");
        }
        s.append("        setRootTag(root);\n        invalidateAll();\n    }\n\n");
        // invalidateAll / hasPendingBindings
        long all = 0;
        for (int i = incs.size(); i <= allFlag; i++) {
            all |= 1L << i;
        }
        s.append("    @Override\n    public void invalidateAll() {\n        synchronized(this) {\n")
                .append("            mDirtyFlags = 0x").append(Long.toHexString(all)).append("L;\n        }\n");
        for (Target t : incs) {
            s.append("        ").append(t.fieldName()).append(".invalidateAll();\n");
        }
        s.append("        requestRebind();\n    }\n\n");
        s.append("    @Override\n    public boolean hasPendingBindings() {\n        synchronized(this) {\n")
                .append("            if (mDirtyFlags != 0) {\n                return true;\n            }\n        }\n");
        for (Target t : incs) {
            s.append("        if (").append(t.fieldName()).append(".hasPendingBindings()) {\n            return true;\n        }\n");
        }
        s.append("        return false;\n    }\n\n");
        s.append("    @Override\n    public boolean setVariable(int variableId, @Nullable Object variable)  {\n")
                .append("        boolean variableSet = true;\n");
        s.append("        return variableSet;\n    }\n\n");
        if (!incs.isEmpty()) {
            s.append("    @Override\n    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {\n")
                    .append("        super.setLifecycleOwner(lifecycleOwner);\n");
            for (Target t : incs) {
                s.append("        ").append(t.fieldName()).append(".setLifecycleOwner(lifecycleOwner);\n");
            }
            s.append("    }\n\n");
        }
        s.append("    @Override\n    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n")
                .append("        switch (localFieldId) {\n");
        for (int i = 0; i < incs.size(); i++) {
            Target t = incs.get(i);
            s.append("            case ").append(i).append(" :\n                if (fieldId == ").append(brc)
                    .append("._all) {\n                    synchronized(this) {\n                        mDirtyFlags |= ")
                    .append(hex(i)).append(";\n                    }\n                    return true;\n                }\n                return false;\n");
        }
        s.append("        }\n        return false;\n    }\n\n");
        // executeBindings
        s.append("    @Override\n    protected void executeBindings() {\n        long dirtyFlags = 0;\n")
                .append("        synchronized(this) {\n            dirtyFlags = mDirtyFlags;\n            mDirtyFlags = 0;\n        }\n");
        for (Target t : incs) {
            s.append("        executeBindingsOn(").append(t.fieldName()).append(");\n");
        }
        s.append("    }\n    // dirty flag\n    private  long mDirtyFlags = 0xffffffffffffffffL;\n");
        s.append("    /* flag mapping\n");
        for (int i = 0; i < incs.size(); i++) {
            s.append("        flag ").append(i).append(" (").append(hex(i)).append("): ")
                    .append(incs.get(i).fieldName()).append('\n');
        }
        s.append("        flag ").append(allFlag).append(" (").append(hex(allFlag)).append("): null\n");
        s.append("    flag mapping end*/\n}\n");
        return s.toString();
    }

    // ---------------------------------------------------------------- BR and mappers

    static String brClass(String pkg, List<String> br) {
        StringBuilder s = new StringBuilder();
        s.append("package ").append(pkg).append(";\n\n");
        s.append("// Generated by stubs/databinding/DataBindingGen.java: ids of the data-binding variables.\n");
        s.append("public class BR {\n  public static final int _all = 0;\n");
        for (int i = 0; i < br.size(); i++) {
            s.append("\n  public static final int ").append(br.get(i)).append(" = ").append(i + 1).append(";\n");
        }
        s.append("}\n");
        return s.toString();
    }

    static String mapperClass(String pkg, List<String> layouts, List<String> br) {
        String r = pkg + ".R";
        StringBuilder s = new StringBuilder();
        s.append("package ").append(pkg).append(";\n\n");
        s.append("import android.util.SparseArray;\nimport android.util.SparseIntArray;\nimport android.view.View;\n\n");
        s.append("import androidx.databinding.DataBinderMapper;\nimport androidx.databinding.DataBindingComponent;\n")
                .append("import androidx.databinding.ViewDataBinding;\n\n");
        s.append("import java.util.ArrayList;\nimport java.util.HashMap;\nimport java.util.List;\n\n");
        s.append("// Generated by stubs/databinding/DataBindingGen.java: maps this library's data-binding layouts\n")
                .append("// to their binding classes.\n");
        s.append("public class DataBinderMapperImpl extends DataBinderMapper {\n");
        s.append("  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(")
                .append(layouts.size()).append(");\n\n  static {\n");
        for (int i = 0; i < layouts.size(); i++) {
            s.append("    INTERNAL_LAYOUT_ID_LOOKUP.put(").append(r).append(".layout.").append(layouts.get(i))
                    .append(", ").append(i + 1).append(");\n");
        }
        s.append("  }\n\n");
        s.append("  @Override\n  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {\n")
                .append("    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);\n")
                .append("    if(localizedLayoutId > 0) {\n      final Object tag = view.getTag();\n")
                .append("      if(tag == null) {\n        throw new RuntimeException(\"view must have a tag\");\n      }\n")
                .append("      switch(localizedLayoutId) {\n");
        for (int i = 0; i < layouts.size(); i++) {
            String l = layouts.get(i);
            s.append("        case  ").append(i + 1).append(": {\n          if (\"layout/").append(l)
                    .append("_0\".equals(tag)) {\n            return new ").append(pkg).append(".databinding.")
                    .append(pascal(l)).append("BindingImpl(component, view);\n          }\n")
                    .append("          throw new IllegalArgumentException(\"The tag for ").append(l)
                    .append(" is invalid. Received: \" + tag);\n        }\n");
        }
        s.append("      }\n    }\n    return null;\n  }\n\n");
        // This overload only checks the tag and then returns null, so a layout whose root is merge
        // gets no binding from it. The data-binding compiler's mapper builds bindings for such
        // layouts in this overload.
        s.append("  @Override\n  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {\n")
                .append("    if(views == null || views.length == 0) {\n      return null;\n    }\n")
                .append("    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);\n")
                .append("    if(localizedLayoutId > 0) {\n      final Object tag = views[0].getTag();\n")
                .append("      if(tag == null) {\n        throw new RuntimeException(\"view must have a tag\");\n      }\n")
                .append("    }\n    return null;\n  }\n\n");
        s.append("  @Override\n  public int getLayoutId(String tag) {\n    if (tag == null) {\n      return 0;\n    }\n")
                .append("    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);\n    return tmpVal == null ? 0 : tmpVal;\n  }\n\n");
        s.append("  @Override\n  public String convertBrIdToString(int localId) {\n")
                .append("    String tmpVal = InnerBrLookup.sKeys.get(localId);\n    return tmpVal;\n  }\n\n");
        s.append("  @Override\n  public List<DataBinderMapper> collectDependencies() {\n")
                .append("    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);\n")
                .append("    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());\n")
                .append("    return result;\n  }\n\n");
        s.append("  private static class InnerBrLookup {\n    static final SparseArray<String> sKeys = new SparseArray<String>(")
                .append(br.size() + 1).append(");\n\n    static {\n      sKeys.put(0, \"_all\");\n");
        for (int i = 0; i < br.size(); i++) {
            s.append("      sKeys.put(").append(i + 1).append(", \"").append(br.get(i)).append("\");\n");
        }
        s.append("    }\n  }\n\n");
        s.append("  private static class InnerLayoutIdLookup {\n    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(")
                .append(layouts.size()).append(");\n\n    static {\n");
        for (String l : layouts) {
            s.append("      sKeys.put(\"layout/").append(l).append("_0\", ").append(r).append(".layout.")
                    .append(l).append(");\n");
        }
        s.append("    }\n  }\n}\n");
        return s.toString();
    }

    static String emptyMapperClass() {
        return "package androidx.databinding.library.baseAdapters;\n\n"
                + "import android.view.View;\n\n"
                + "import androidx.databinding.DataBinderMapper;\n"
                + "import androidx.databinding.DataBindingComponent;\n"
                + "import androidx.databinding.ViewDataBinding;\n\n"
                + "// Generated by stubs/databinding/DataBindingGen.java: the data-binding base adapters\n"
                + "// library's mapper, which has no layouts; it knows only the BR id _all.\n"
                + "public class DataBinderMapperImpl extends DataBinderMapper {\n"
                + "  @Override\n"
                + "  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {\n"
                + "    return null;\n  }\n\n"
                + "  @Override\n"
                + "  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {\n"
                + "    return null;\n  }\n\n"
                + "  @Override\n  public int getLayoutId(String tag) {\n    return 0;\n  }\n\n"
                + "  @Override\n  public String convertBrIdToString(int localId) {\n"
                + "    return localId == 0 ? \"_all\" : null;\n  }\n}\n";
    }

    static String rootMapperClass() {
        return "package androidx.databinding;\n\n"
                + "// Generated by stubs/databinding/DataBindingGen.java: the application's root mapper, which\n"
                + "// DataBindingUtil asks; it merges the app's mapper and the mappers it depends on.\n"
                + "public class DataBinderMapperImpl extends MergedDataBinderMapper {\n"
                + "  DataBinderMapperImpl() {\n"
                + "    addMapper(new " + META + ".DataBinderMapperImpl());\n"
                + "  }\n}\n";
    }
}
