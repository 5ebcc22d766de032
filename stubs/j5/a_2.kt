// Stand-in for androidx.viewbinding:viewbinding under its shrunk name j5.a_2 (ViewBinding), as Java bindings implement it.
package j5

interface a_2 : androidx.viewbinding.ViewBinding
