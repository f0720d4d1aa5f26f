package properties

import descriptors.DeclarationDescriptor

interface PropertyDescriptor : DeclarationDescriptor
