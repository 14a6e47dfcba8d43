/*
 * Wraps one backing object in delegate and chooses its role by the integer kind fixed at
 * construction, so the same class serves as an attribute table, a protobuf type list, a
 * rope-balancing stack, a pointer-node vector, a paywall event sink, a menu callback and a no-op
 * descriptor copy builder. Each constructor sets kind and builds or stores the matching delegate.
 * Each method then casts delegate to the type it needs without checking kind, so calling a method
 * on an instance built for another role throws ClassCastException. Among the methods, only
 * onMenuClosed and onSubMenuOpened branch on kind themselves.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.work.impl.WorkDatabase
import animation.AnimationStates
import animation.Animations
import animation.DecayAnimationSpec
import animation.FloatAnimationSpec
import annotations.Annotations
import arrays.WorkScheduler
import asn1.EncodableSet
import asn1.EncodableVector
import asn1.ObjectIdentifier
import async.Continuation2
import attributes.Attribute
import bytes.ByteArrays
import bytestring.ByteSequence
import bytestring.RopeSequence
import cache.AdCache
import callbacks.MainThreadCallback
import channels.ResultChannel
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.models.AdaptySubscriptionUpdateParameters
import com.adapty.ui.AdaptyUI
import com.adapty.ui.listeners.AdaptyUiEventListener
import com.airbnb.lottie.network.FileExtension
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonIOException
import com.milerix.sdk.controller.XsBillingError
import compat.AppDelegateImpl
import compat.PanelState
import composition.CompositionFactory
import composition.CompositionResult
import constants.ConstantValue
import constructors.ObjectConstructor
import descriptors.CopyBuilder
import descriptors.Declaration
import descriptors.FunctionDescriptor
import descriptors.Visibility
import errors.ErrorFunctionDescriptor
import events.FileHelper
import fetch.DocumentTypeResolver
import finder.KotlinClassResult
import gestures.PointerChanges
import header.ArrayArgumentCollector
import header.HeaderReader
import keys.SecretKeyAccess
import listeners.BottomEditClickListener
import loading.ClassLoading
import log.Logger
import logging.DebugLog
import menus.MenuCallback
import menus.MenuModel
import menus.SubMenuModel
import metadata.JvmMetadataVersion
import names.ClassId
import names.Name
import params.ReceiverParameter
import pointer.PointerNode
import reflection.ViewAnimUtils
import results.PaywallAction
import results.PaywallClosed
import results.PaywallPurchased
import results.PaywallRestored
import scroll.ScrollScope
import snap.Approach
import text.StringConcat
import types.KotlinType
import vectors.NodeVector
import viewcompat.InsetsCompat
import viewcompat.OnApplyInsetsListener
import viewcompat.ViewModelBase
import visitors.ArgumentVisitor
import visitors.ArrayArgumentVisitor
import wots.WotsParameters
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Arrays
import java.util.EnumSet
import java.util.Enumeration
import java.util.HashMap
import java.util.HashSet
import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.Objects
import java.util.Stack
import java.util.Vector
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import kotlin.collections.EmptyList
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as ProtoBufType
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable

/**
 * Multi-purpose holder whose behaviour depends on [kind]; [delegate] holds the backing object for that kind.
 */
open class ObjectHolder : Animations, Approach, CopyBuilder, ObjectConstructor, OnApplyInsetsListener, AdCache,
  ArgumentVisitor, AdaptyUiEventListener, MenuCallback {

  /**
   * Role selector set once by a constructor; the menu callbacks treat 22 as the AppDelegateImpl
   * case and every other value as the presenter case.
   */
  @JvmField
  val kind: Int

  /**
   * Backing object whose runtime type depends on kind; methods cast it unchecked, and isEmpty is
   * true only while it is null.
   */
  @JvmField
  var delegate: Any? = null

  /**
   * Stores the object as-is under the given kind; fromSecretKey builds its holders through this
   * constructor with kind 13.
   */
  constructor(any: Any?, kind: Int) {
    this.delegate = any
    this.kind = kind
  }
  /**
   * Sets only kind, so delegate stays null and isEmpty returns true until something assigns it.
   */
  constructor(kind: Int, flag: Boolean) {
    this.kind = kind
  }

  /**
   * Accepts the key only if there are exactly len entries, none null, each exactly digestSize
   * bytes. With len 3 and digestSize 32, three 32-byte arrays pass, while a 31-byte entry throws
   * "wrong publicKey format". Null entries are checked before the count, so a short array
   * containing a null reports the null.
   */
  constructor(keyParameters: WotsParameters?, publicKey: Array<ByteArray?>) {
    this.kind = 8

    if (keyParameters == null) {
      throw NullPointerException("params == null")
    }
    for (element in publicKey) {
      if (element == null) {
        throw NullPointerException("publicKey byte array == null")
      }
    }
    if (publicKey.size != keyParameters.len) {
      throw IllegalArgumentException("wrong publicKey size")
    }
    for (i in publicKey.indices) {
      if (publicKey[i]!!.size != keyParameters.digestSize) {
        throw IllegalArgumentException("wrong publicKey format")
      }
    }

    delegate = WorkScheduler.cloneArray(publicKey)
  }

  /**
   * Kind 0; parseAnimationStream later casts this delegate back to BaseBottomSheetFragmentHolder
   * for its temp-file and cache-directory work.
   */
  constructor(generator: BaseBottomSheetFragmentHolder, es: DocumentTypeResolver) {
    kind = 0

    delegate = generator
  }
  /**
   * The argument doubles as kind and picks an empty container: 7 HashSet, 16 LinkedHashMap, 23
   * Stack (used by balance), 25 HashMap, 28 a 16-slot NodeVector (used by removeIdleItems,
   * collectChanges and releaseAllItems); any other value gets a plain Any.
   */
  constructor(initialCapacity: Int) {
    this.kind = initialCapacity
    when (initialCapacity) {
      7 -> {
        delegate = HashSet<Any>()
      }
      16 -> {
        delegate = LinkedHashMap<Any, Any>()
      }
      23 -> {
        delegate = Stack<Any>()
      }
      25 -> {
        delegate = HashMap<Any, Any>()
        val codes = HashMap<Any, Any>()
      }
      28 -> {
        delegate = NodeVector(arrayOfNulls<PointerNode>(16))
      }
      else -> {
        delegate = Any()
        val handler = Handler(Looper.getMainLooper(), MainThreadCallback(this, 0))
      }
    }
  }

  /**
   * Builds a Hashtable keyed by attrType that getFirst and getAll read; an entry holds a bare
   * Attribute while its type has appeared once and a Vector after that.
   */
  constructor(pkgName: EncodableSet) {
    kind = 21

    delegate = Hashtable<Any, Any>()

    // attributes sharing one type are collected into a Vector
    for (i in 0 until pkgName.elements.size) {
      val rdata = Attribute.getInstance(pkgName.elements[i])
      val rhtName = rdata.attrType
      val htValue: Any? = (delegate as Hashtable<Any, Any>)[rhtName]
      // Example: elements A(t1), B(t2), C(t1) leave t1 -> Vector[A, C] and t2 -> B, so insertion
      // order is kept within each type.
      if (htValue == null) {
        (delegate as Hashtable<Any, Any>)[rhtName] = rdata
      } else {
        if (htValue is Attribute) {
          val vec: Vector<Any> = Vector()
          vec.addElement(htValue)
          vec.addElement(rdata)
          (delegate as Hashtable<Any, Any>)[rhtName] = vec
        } else {
          (htValue as Vector<Any>).addElement(rdata)
        }
      }
    }
  }

  /**
   * When firstNullable is set, every type at an index at or beyond it is rebuilt with nullable
   * true. With firstNullable 2 over five types, indices 0 and 1 stay as read and 2 to 4 become
   * nullable; getType reads this list by index.
   */
  constructor(typeTable: TypeTable) {
    kind = 20

    var types = typeTable.typeList
    if (typeTable.hasFirstNullable()) {
      var firstNullable = typeTable.firstNullable
      types = types.mapIndexed { idx, typeProto ->
        if (idx < firstNullable) typeProto
        else typeProto.toBuilder().setNullable(true).build()
      }
    }

    delegate = types
  }

  /**
   * Kind 6 with the WorkDatabase stored unchanged.
   */
  constructor(signer: WorkDatabase) {
    kind = 6
    delegate = signer
  }

  companion object {

    /**
     * Process-wide mutable slot in the companion; it starts null.
     */
    @JvmField
    var sharedInstance: ObjectHolder? = null

    /**
     * A null access throws NullPointerException before any copying; access is only checked, never
     * stored, and the bytes from ByteArrays.copyFrom are held under kind 13.
     */
    @JvmStatic
    fun fromSecretKey(secKey: ByteArray?, access: SecretKeyAccess?): ObjectHolder {
      if (access == null) {
        throw NullPointerException("SecretKeyAccess required")
      }
      val weSecKey = ByteArrays.copyFrom(secKey)
      return ObjectHolder(weSecKey, 13)
    }
  }

  /**
   * Fills the HeaderReader delegate. "version" is taken only when the value is an IntArray,
   * "multifileClassName" becomes null for a non-String value, and all other names are ignored.
   */
  override fun visit(name: Name, value: Any?) {
    val key = name.asString()
    val isVersion = "version" == key
    val reader = delegate as HeaderReader
    if (isVersion) {
      if (value is IntArray) {
        reader.version = value
      }
    } else if ("multifileClassName" == key) {
      reader.multifileClassName = value as? String
    }
  }

  /**
   * Walks from the last index down so each removeAt shifts only items already visited; with count
   * 3 and item 1 idle, it checks 2, removes 1, then checks 0.
   */
  fun removeIdleItems(cache: FileHelper) {
    val techVar = (delegate as NodeVector)
    for (i in techVar.count - 1 downTo 0) {
      if ((techVar.items[i] as PointerNode).pointerIds.size == 0) {
        techVar.removeAt(i)
      }
    }
  }

  /**
   * Rebuilds a rope into a balanced one on the Stack delegate. Unbalanced RopeSequence nodes are
   * split recursively, and balanced pieces are pushed so stack sizes stay ordered by depth bin.
   * When a piece would break that order, smaller trees on top are popped and joined with it until
   * the order holds again.
   */
  @Suppress("UNCHECKED_CAST")
  fun balance(root: ByteSequence) {
    if (root.isBalanced()) {
      val size = root.size()
      val minLengths = RopeSequence.minLengthByDepth
      // binarySearch returns -(insertionPoint) - 1 on a miss; the next two steps turn that into
      // insertionPoint - 1, the last bin whose minimum is below size. If size lies between
      // minLengths[3] and minLengths[4], the search gives -5, ++ makes -4, and -(-4) - 1 gives bin
      // 3.
      var depthBin = Arrays.binarySearch(minLengths, size)
      // not found: step back from the insertion point
      if (depthBin < 0) {
        depthBin++
        depthBin = -depthBin - 1
      }
      // Lower bound of the next bin; a stack top smaller than this means pushing root directly
      // would break the ordering.
      val binEnd = minLengths[depthBin + 1]
      val stack = delegate as Stack<ByteSequence>
      if (!stack.isEmpty() && stack.peek().size() < binEnd) {
        val binStart = minLengths[depthBin]
        var newTree: ByteSequence = stack.pop()
        // Everything on top smaller than this bin's start is folded into newTree, each popped tree
        // going to the left so byte order is kept.
        while (!stack.isEmpty() && stack.peek().size() < binStart) {
          val left = stack.pop()
          newTree = RopeSequence(left, newTree)
        }
        var rope = RopeSequence(newTree, root)
        while (!stack.isEmpty()) {
          val lengths = RopeSequence.minLengthByDepth
          var bin = Arrays.binarySearch(lengths, rope.totalLength)
          if (bin < 0) {
            bin++
            bin = -bin - 1
          }
          // Moves to the boundary above the rope's own bin; merging stops once the stack top is at
          // least that large.
          bin++
          val end = lengths[bin]
          if (stack.peek().size() >= end) {
            break
          }
          val left = stack.pop()
          rope = RopeSequence(left, rope)
        }
        stack.push(rope)
        return
      }
      stack.push(root)
    } else {
      // Only a RopeSequence can be unbalanced, so any other ByteSequence type is rejected with an
      // IllegalArgumentException.
      if (root !is RopeSequence) {
        val typeName = root.javaClass.toString()
        val capacity = typeName.length + 49
        val message = StringConcat.join(
          StringBuilder(capacity),
          "Has a new type of ByteString been created? Found ",
          typeName
        )
        throw IllegalArgumentException(message)
      }
      // Left before right keeps the leaves in byte order on the stack.
      balance(root.left)
      balance(root.right)
    }
  }

  /**
   * Builds the binary class name: dots in the relative name become $, and the package is prefixed
   * unless it is root. Package a.b with Outer.Inner gives "a.b.Outer$Inner", loaded through the
   * ClassLoader delegate. Returns null when loading fails or ViewAnimUtils.create yields null.
   */
  fun findClass(classId: ClassId, jvmMetadataVersion: JvmMetadataVersion): KotlinClassResult? {
    val relativeName = classId.relativeClassName().asString().replace('.', '$')
    val loadedClass = ClassLoading.tryLoadClass(
      if (!classId.packageFqName().isRoot()) classId.packageFqName().toString() + "." + relativeName else relativeName,
      delegate as ClassLoader
    )
    if (loadedClass != null) {
      val kotlinClass = ViewAnimUtils.create(loadedClass)
      if (kotlinClass != null) {
        return KotlinClassResult(kotlinClass)
      }
    }
    return null
  }

  /**
   * Returns the bare Attribute or the first one in a Vector; a missing oid gives null.
   */
  fun getFirst(oid: ObjectIdentifier): Attribute? {
    val value = (delegate as Hashtable<Any, Any?>)[oid]
    if (value is Vector<*>) {
      return value.elementAt(0) as Attribute
    }
    return value as Attribute?
  }

  /**
   * Index into the list built by the TypeTable constructor; an out-of-range index throws from
   * List.get.
   */
  fun getType(index: Int): ProtoBufType {
    return (delegate as List<*>)[index] as ProtoBufType
  }

  /**
   * Copies every attribute for oid in stored order; a missing oid yields an empty EncodableVector.
   */
  fun getAll(oid: ObjectIdentifier): EncodableVector {
    val vector = EncodableVector()
    val value = (delegate as Hashtable<Any, Any?>)[oid]
    if (value is Vector<*>) {
      val elements: Enumeration<*> = value.elements()
      while (elements.hasMoreElements()) {
        vector.add(elements.nextElement() as Attribute)
      }
    } else if (value != null) {
      vector.add(value as Attribute)
    }
    return vector
  }

  fun isEmpty(): Boolean {
    return delegate == null
  }

  /**
   * Asks every node to collect the changes and returns true if any did; an empty vector returns
   * false.
   */
  fun collectChanges(
    changes: PointerChanges,
    coordinates: androidx.compose.ui.node.f_2,
    event: FileHelper,
    inBounds: Boolean
  ): Boolean {
    val vector = delegate as NodeVector
    val count = vector.count
    var changed = false
    if (count > 0) {
      val items = vector.items
      var i = 0
      changed = false
      do {
        // The call sits left of the || so short-circuiting never skips a node once an earlier one
        // reported a change.
        changed = (items[i] as PointerNode).collect(changes, coordinates, event, inBounds) || changed
      } while (++i < count)
    }
    return changed
  }

  /**
   * The delegate is returned as built; the with* calls below record nothing to apply to it.
   */
  override fun build(): FunctionDescriptor {
    return delegate as ErrorFunctionDescriptor
  }

  /**
   * Kind 22 finds the panel showing the menu, using the root menu when a submenu closes. For a
   * submenu, the panel is reported closed with the root menu and then closed with true; for a
   * top-level menu, closeAll is passed through. When no panel matches, nothing happens.
   */
  override fun onMenuClosed(menu: MenuModel, closeAll: Boolean) {
    when (kind) {
      22 -> {
        val rootMenu = menu.getRootMenu()
        var target = menu
        var i = 0
        val isSubMenu = rootMenu !== menu
        if (isSubMenu) {
          target = rootMenu
        }
        val owner = delegate as AppDelegateImpl
        val panels = owner.panels
        // Null panels counts as zero, so the search ends at once with panel null.
        val count = panels?.size ?: 0
        var panel: PanelState?
        while (true) {
          if (i >= count) {
            panel = null
            break
          }
          panel = panels!![i]
          if (panel != null && panel.menu === target) {
            break
          }
          i++
        }
        if (panel != null) {
          if (isSubMenu) {
            owner.callOnPanelClosed(panel.featureId, panel, rootMenu)
            owner.closePanel(panel, true)
          } else {
            owner.closePanel(panel, closeAll)
          }
        }
      }
      else -> {
        // Closing a submenu closes its whole root menu first, then the presenter's callback n, if
        // set, is told.
        if (menu is SubMenuModel) {
          menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (delegate as androidx.appcompat.widget.b_2).n
        callback?.onMenuClosed(menu, closeAll)
      }
    }
  }

  /**
   * The index is ignored; every call returns the same spec.
   */
  override fun get(index: Int): FloatAnimationSpec {
    return delegate as FloatAnimationSpec
  }

  override fun onProductSelected(product: AdaptyPaywallProduct, context: Context) {
  }

  /**
   * Maps paywall actions to channel results: Close sends PaywallClosed, OpenUrl and Custom each
   * send a new PaywallAction, and other actions send nothing. trySend does not suspend.
   */
  override fun onActionPerformed(action: AdaptyUI.Action, context: Context) {
    when (action) {
      is AdaptyUI.Action.Close -> {
        (delegate as ResultChannel).trySend(PaywallClosed.INSTANCE)
      }

      is AdaptyUI.Action.OpenUrl -> {
        (delegate as ResultChannel).trySend(PaywallAction())
      }

      is AdaptyUI.Action.Custom -> {
        (delegate as ResultChannel).trySend(PaywallAction())
      }

      else -> {
      }
    }
  }

  /**
   * A cancelled purchase is reported to the channel as a USER_CANCELED error.
   */
  override fun onPurchaseCanceled(product: AdaptyPaywallProduct, context: Context) {
    (delegate as ResultChannel).trySend(XsBillingError.USER_CANCELED.asPaywallError())
  }

  override fun onPurchaseStarted(product: AdaptyPaywallProduct, context: Context) {
  }

  /**
   * PaywallPurchased is sent whether or not purchasedInfo is null.
   */
  override fun onPurchaseSuccess(
    purchasedInfo: AdaptyPurchasedInfo?,
    product: AdaptyPaywallProduct,
    context: Context
  ) {
    (delegate as ResultChannel).trySend(PaywallPurchased())
  }

  override fun onPurchaseFailure(
    error: AdaptyError,
    product: AdaptyPaywallProduct,
    context: Context
  ) {
  }

  override fun onRestoreStarted(context: Context) {
  }

  override fun onRestoreSuccess(profile: AdaptyProfile, context: Context) {
    (delegate as ResultChannel).trySend(PaywallRestored.INSTANCE)
  }

  override fun onRestoreFailure(error: AdaptyError, context: Context) {
  }

  /**
   * Returning null supplies no subscription update parameters.
   */
  override fun onAwaitingSubscriptionUpdateParams(
    product: AdaptyPaywallProduct,
    context: Context
  ): AdaptySubscriptionUpdateParameters? {
    return null
  }

  /**
   * A paywall rendering failure is reported to the channel as SHOW_PAYWALL_FAILED.
   */
  override fun onRenderingError(error: AdaptyError, context: Context) {
    (delegate as ResultChannel).trySend(XsBillingError.SHOW_PAYWALL_FAILED.asPaywallError())
  }

  override fun onLoadingProductsFailure(error: AdaptyError, context: Context): Boolean {
    Logger.d("Loading paywall Products failure: " + error.message)
    return false
  }

  /**
   * Detached nodes are cancelled and removed without advancing i, because removeAt shifts the next
   * node into slot i; attached nodes stay and prune their own detached children. count is re-read
   * on every pass.
   */
  fun releaseAllItems() {
    var i = 0
    while (i < (delegate as NodeVector).count) {
      val node = (delegate as NodeVector).items[i] as PointerNode
      if (!node.modifierNode.isAttached) {
        node.cancel()
        (delegate as NodeVector).removeAt(i)
      } else {
        i++
        node.removeDetachedChildren()
      }
    }
  }

  /**
   * Every with* method returns this and keeps nothing from its argument, so chained calls end in
   * build() returning the delegate unchanged.
   */
  override fun withNoReceiver(): CopyBuilder {
    return this
  }

  override fun onVisitEnd() {
  }

  override fun findAnnotation(classId: ClassId?, name: Name?): ArgumentVisitor? {
    return null
  }

  override fun onConstantValue(name: Name?, value: ConstantValue?) {
  }

  override fun onEnumEntry(name: Name?, enumClassId: ClassId?, entryName: Name?) {
  }

  /**
   * "data" and "filePartClassNames" share collector mode 0 and "strings" uses mode 1; any other
   * array name returns null, so that array is not collected.
   */
  override fun visitAnnotationArray(visitMethod: Name): ArrayArgumentVisitor? {
    val name: String? = visitMethod.asString()

    return if ("data" == name || "filePartClassNames" == name) {
      ArrayArgumentCollector(this, 0)
    } else if ("strings" == name) {
      ArrayArgumentCollector(this, 1)
    } else null
  }

  override fun withName(name: Name): CopyBuilder {
    return this
  }

  /**
   * Content type defaults to JSON. With a cacheKey, the stream is first written to a temp file
   * through the delegate, then parsed from that file with url as the key; without one, it is
   * parsed straight from the stream with a null key. After a successful cached parse, the temp
   * file is renamed into place.
   */
  @Throws(IOException::class)
  fun parseAnimationStream(
    context: Context,
    url: String,
    inputStream: InputStream,
    contentType: String?,
    cacheKey: String?
  ): CompositionResult {
    var contentType = contentType
    if (contentType == null) {
      contentType = "application/json"
    }
    // Only the part before the first "?" is tested, so "anim.lottie?v=2" counts as zip even when
    // the content type is plain JSON.
    val isZip = contentType.contains("application/zip") || contentType.contains("application/x-zip")
        || contentType.contains("application/x-zip-compressed")
        || url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
      .toTypedArray()[0].endsWith(".lottie")
    // !isZip gives zip priority; a ".tgs" path or a gzip content type only matters when nothing
    // marked the input as zip.
    val isGzip = !isZip && (contentType.contains("application/gzip") ||
        contentType.contains("application/x-gzip") ||
        url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
          .toTypedArray()[0].endsWith(".tgs"))
    var animationResult: CompositionResult


    val networkCache = delegate as BaseBottomSheetFragmentHolder
    val extension: FileExtension
    if (isZip) {
      DebugLog.debug()
      extension = FileExtension.ZIP
      animationResult = if (cacheKey != null) {
        val file = networkCache.writeTempFile(url, inputStream, extension)
        CompositionFactory.fromZipStream(
          context,
          ZipInputStream(FileInputStream(file)),
          url
        )
      } else {
        CompositionFactory.fromZipStream(context, ZipInputStream(inputStream), null)
      }
    } else if (isGzip) {
      DebugLog.debug()
      extension = FileExtension.GZIP
      animationResult = if (cacheKey != null) {
        val file = networkCache.writeTempFile(url, inputStream, extension)
        CompositionFactory.fromJsonStream(
          GZIPInputStream(
            FileInputStream(
              file
            )
          ), url
        )
      } else {
        CompositionFactory.fromJsonStream(GZIPInputStream(inputStream), null)
      }
    } else {
      DebugLog.debug()
      extension = FileExtension.JSON
      animationResult = if (cacheKey != null) {
        val file = networkCache.writeTempFile(url, inputStream, extension)
        CompositionFactory.fromJsonStream(FileInputStream(file.absolutePath), url)
      } else {
        CompositionFactory.fromJsonStream(inputStream, null)
      }
    }
    // The rename runs only with a cacheKey and a non-null parse result. It removes every ".temp"
    // in the absolute path, and a failed rename is only logged; the result is returned either way.
    if (cacheKey != null && animationResult.value != null) {
      val cacheFileName = BaseBottomSheetFragmentHolder.cacheFileName(url, extension, true)
      val cachedFile = File(networkCache.cacheDir(), cacheFileName)
      val renamedFile = File(cachedFile.absolutePath.replace(".temp", ""))
      val renamed = cachedFile.renameTo(renamedFile)
      renamedFile.toString()
      DebugLog.debug()
      if (!renamed) {
        DebugLog.warning(
          "Unable to rename cache file " + cachedFile.absolutePath + " to " +
                  renamedFile.absolutePath + "."
        )
      }
    }
    return animationResult
  }

  /**
   * The delegate must be a ParameterizedType whose first argument is a concrete Class.
   * EnumSet<Color> yields an empty EnumSet of Color, while a raw EnumSet or a wildcard or
   * type-variable argument throws JsonIOException.
   */
  @Suppress("UNCHECKED_CAST")
  override fun construct(): Any {
    val type = delegate as Type
    if (type !is ParameterizedType) {
      throw JsonIOException("Invalid EnumSet type: " + type.toString())
    }
    val elementType = type.actualTypeArguments[0]
    if (elementType !is Class<*>) {
      throw JsonIOException("Invalid EnumSet type: " + type.toString())
    }
    return EnumSet.noneOf(elementType as Class<Nothing>)
  }

  /**
   * Kind 22 reacts only to the root menu, notifying the window callback when there is an action
   * bar, the callback exists and the owner is not destroyed; it always returns true. Other kinds
   * store the submenu item's id in presenter.Q and return the callback's answer, which is false
   * for the root menu or when there is no callback.
   */
  override fun onSubMenuOpened(menu: MenuModel): Boolean {
    when (kind) {
      22 -> {
        if (menu === menu.getRootMenu()) {
          val owner = delegate as AppDelegateImpl
          if (owner.hasActionBar) {
            val callback = owner.window.callback
            if (callback != null && !owner.destroyed) {
              // feature id of the support action bar
              callback.onMenuOpened(108, menu)
            }
          }
        }
        return true
      }
      else -> {
        val presenter = delegate as androidx.appcompat.widget.b_2
        val rootMenu = presenter.c
        var opened = false
        if (menu !== rootMenu) {
          presenter.Q = (menu as SubMenuModel).item.id
          val callback = presenter.n
          if (callback != null) {
            opened = callback.onSubMenuOpened(menu)
          }
        }
        return opened
      }
    }
  }

  /**
   * Offset and velocity must be non-null. The target keeps |offset| but takes the sign of
   * velocity: offset -120 with velocity 800 aims at +120. The animation starts from 0 at the given
   * velocity under the decay spec held in delegate.
   */
  override fun approach(
    scope: ScrollScope,
    offset: Float?,
    velocity: Float?,
    onAnimationStep: BottomEditClickListener,
    continuation: Continuation2
  ): Any? {
    val offsetValue: Float = offset!!
    val velocityValue: Float = velocity!!
    val animationState = AnimationStates.create(0.0f, velocityValue)
    val distance = Math.abs(offsetValue)
    return androidx.compose.foundation.gestures.snapping.b_2.b(
      scope,
      Math.signum(velocityValue) * distance,
      offsetValue,
      animationState,
      delegate as DecayAnimationSpec,
      onAnimationStep,
      continuation
    )
  }

  /**
   * Insets are kept only when the app bar fits system windows, otherwise null. State changes only
   * when that value differs: drawing is enabled only if L is set and the top inset is positive,
   * and a layout pass is requested. The incoming insets are always returned as given.
   */
  override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
    val appBar = delegate as AppBarLayout
    val animatorMap = ViewModelBase.animatorMap
    val newInsets: InsetsCompat? = if (appBar.fitsSystemWindows) {
      insets
    } else {
      null
    }
    if (!Objects.equals(appBar.r, newInsets)) {
      appBar.r = newInsets
      appBar.setWillNotDraw(!(appBar.L != null && appBar.getTopInset() > 0))
      appBar.requestLayout()
    }
    return insets
  }

  override fun withNoTypeParameters(): CopyBuilder {
    return this
  }

  override fun withNoValueParameters(): CopyBuilder {
    return this
  }

  override fun withContextReceiverParameter(contextReceiverParameter: ReceiverParameter?): CopyBuilder {
    return this
  }

  override fun withNoContextReceiver(): CopyBuilder {
    return this
  }

  override fun withType(type: KotlinType): CopyBuilder {
    return this
  }

  override fun withOwner(owner: Declaration): CopyBuilder {
    return this
  }

  override fun withParameters(parameters: List<*>): CopyBuilder {
    return this
  }

  override fun withEmptyParameters(parameters: EmptyList): CopyBuilder {
    return this
  }

  override fun withNoDispatch(): CopyBuilder {
    return this
  }

  override fun withKind(kind: Kind?): CopyBuilder {
    return this
  }

  override fun withAnnotations(additionalAnnotations: Annotations): CopyBuilder {
    return this
  }

  override fun withVisibility(visibility: Visibility): CopyBuilder {
    return this
  }

  override fun withModality(modality: Modality?): CopyBuilder {
    return this
  }

  override fun withNoVisibility(): CopyBuilder {
    return this
  }


}
